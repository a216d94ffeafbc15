/*
 * Stand-in for Google Play services' wearable API (a host program and a device): a blob carried in a
 * DataMap. The bytes travel inline. Written from the callers.
 */
package com.google.android.gms.wearable;

public final class Asset {
    private final byte[] data;

    private Asset(byte[] data) {
        this.data = data;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data);
    }

    public byte[] getData() {
        return data;
    }
}
