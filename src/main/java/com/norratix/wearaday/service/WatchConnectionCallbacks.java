/*
 * When the watch API client connects, builds a battery request through
 * RemoteWatchSyncService.buildBatteryRequest and syncs it over that same client. Connection
 * suspension is ignored.
 */
package com.norratix.wearaday.service;

import android.os.Bundle;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.google.android.gms.common.api.GoogleApiClient;

class WatchConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks{

    final RemoteWatchSyncService remoteWatchSyncService;

    WatchConnectionCallbacks(RemoteWatchSyncService remoteWatchSyncService) {
        this.remoteWatchSyncService = remoteWatchSyncService;

    }

    @Override
    public void onConnected(Bundle extras) {
        DataMapRequest request = remoteWatchSyncService.buildBatteryRequest();
        WatchSyncUtils.syncBatteryInfo(request, remoteWatchSyncService.apiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }
}
