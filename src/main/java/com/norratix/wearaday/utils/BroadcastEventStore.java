/*
 * Keeps one broadcast event string in shared preferences under the key broadcastEvent.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;

/**
 * 存储广播事件
 */
public class BroadcastEventStore {
    public static String getBroadcastEvent(Context context) {

    	String event = (String) PersistentStore.get(context, String.class, "broadcastEvent", StorageType.SHARED_PREFERENCES, false);
        // A missing or empty stored value is returned as an empty string, never null.
        if (TextUtils.isEmpty(event)) {
        	event = "";
        }
        return event;
    }

    public static void setBroadcastEvent(Context context, String broadcastEvent) {
        // A null context or an empty event is ignored, so an empty string cannot overwrite a
        // stored event.
        if (context != null && !TextUtils.isEmpty(broadcastEvent)) {
        	
            PersistentStore.put(context, "broadcastEvent", broadcastEvent, StorageType.SHARED_PREFERENCES);
        }
    }
}
