/*
 * Stand-in for Google Play services' wearable API (a host program and a device). The stand-in's data
 * events are already immutable snapshots, so freezing a buffer is copying it into a list that stays
 * usable after the buffer is closed. Written from the callers.
 */
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class FreezableUtils {
    public static <T> ArrayList<T> freezeIterable(Iterable<T> items) {
        ArrayList<T> frozen = new ArrayList<T>();
        for (T item : items) {
            frozen.add(item);
        }
        return frozen;
    }
}
