/*
 * Stand-in for Google Play services' wearable API (a host program and a device): a data item ready for
 * DataApi.putDataItem. Written from the callers.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public final class PutDataRequest {
    final Uri uri;
    final DataMap dataMap;

    PutDataRequest(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }
}
