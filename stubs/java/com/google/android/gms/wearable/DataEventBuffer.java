/*
 * Stand-in for Google Play services' wearable API (a host program and a device): the data events
 * handed to WearableListenerService.onDataChanged. Written from the callers.
 */
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public final class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) {
        this.events = events;
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }

    /** The events are plain objects, so there is nothing to release. */
    public void close() {
    }
}
