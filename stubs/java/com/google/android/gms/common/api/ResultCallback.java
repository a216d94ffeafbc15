/*
 * Stand-in for Google Play services' wearable API (a host program and a device): receives a
 * PendingResult's result on the main thread. Written from the callers.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
