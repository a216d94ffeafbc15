/*
 * Stand-in for Google Play services' wearable API (a host program and a device): a peer of the data
 * layer. The only one is NodeApi's stand-in watch. Written from the callers.
 */
package com.google.android.gms.wearable;

public final class Node {
    final String id;
    final String displayName;

    Node(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
