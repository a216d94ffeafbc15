/*
 * Connection callbacks for the home fragment's Google API client. Connection and suspension events
 * are both accepted and ignored, so neither changes the fragment's state.
 */
package com.norratix.wearaday.ui;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

class GoogleConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final HomeFragment owner;

    GoogleConnectionCallbacks(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
