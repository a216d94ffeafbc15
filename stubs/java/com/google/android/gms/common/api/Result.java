/*
 * Stand-in for Google Play services' wearable API (a host program and a device): what a PendingResult
 * hands over. Written from the callers.
 */
package com.google.android.gms.common.api;

public interface Result {
}
