/*
 * Stand-in for Google Play services' wearable API (a host program and a device): a change of a data
 * item. The stand-in deletes no items, so every event it delivers is TYPE_CHANGED. Written from the
 * callers.
 */
package com.google.android.gms.wearable;

public final class DataEvent {
    public static final int TYPE_CHANGED = 1;
    public static final int TYPE_DELETED = 2;

    private final int type;
    private final DataItem dataItem;

    DataEvent(int type, DataItem dataItem) {
        this.type = type;
        this.dataItem = dataItem;
    }

    public int getType() {
        return type;
    }

    public DataItem getDataItem() {
        return dataItem;
    }
}
