package com.norratix.wearaday.utils;

import de.greenrobot.event.EventBus;

/**
 * The app's one event bus: push messages, watch info and login events are posted on it.
 */
public class EventBusProvider {

    public static EventBus getEventBus() {
        // Every call returns the same default bus, so posters and subscribers meet without passing
        // it around.
        return EventBus.getDefault();
    }

    /**
     * The app keeps no separate bus for sticky events, so callers get null.
     */
    public static EventBus getStickyBus() {
        return null;
    }
}
