/*
 * Stand-in for Google Play services' wearable API (a host program and a device): builds a data item
 * at wear://standin-watch/<path>. asPutDataRequest takes a snapshot, so the map may be refilled for the
 * next put. Written from the callers.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public final class PutDataMapRequest {
    private final Uri uri;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(Uri uri) {
        this.uri = uri;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(new Uri.Builder().scheme("wear").authority(NodeApi.WATCH.id).path(path).build());
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(uri, dataMap.copy());
    }
}
