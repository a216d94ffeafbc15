/*
 * Stand-in for Google Play services' wearable API (a host program and a device): the token that
 * GoogleApiClient.Builder.addApi takes. Wearable.API is the only one. Written from the callers.
 */
package com.google.android.gms.common.api;

public final class Api {
}
