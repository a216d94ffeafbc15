/*
 * Stand-in for Google Play services' wearable API (a host program and a device): a stored data item.
 * Written from the callers.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public final class DataItem {
    final Uri uri;
    final DataMap dataMap;

    DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }
}
