/*
 * Completion handler for the "/main_music_sync_list_wear_path" put from
 * WatchSyncUtils.sendMusicSyncList. It keeps the WatchSyncUtils that sent it, but onResult does
 * nothing with the outcome.
 */
package com.norratix.wearaday.utils;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

class MusicSyncResultCallback implements ResultCallback<DataApi.DataItemResult> {
    final WatchSyncUtils owner;

    MusicSyncResultCallback(WatchSyncUtils owner) {
        this.owner = owner;
    }

    public void onResult(final DataApi.DataItemResult dataItemResult) {
        // The put result is not inspected.
    }
}
