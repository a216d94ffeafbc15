/*
 * Completion handler for the deleted-music put from WatchSyncUtils.sendDeletedMusicId. When the
 * Data API result arrives, it wraps the deleted id in a DataMapRequest and passes it to the
 * WatchSyncCallback stored under that id, whatever the put's status. A RemoteException from the
 * listener is only printed.
 */
package com.norratix.wearaday.utils;

import android.os.RemoteException;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.sync.WatchSyncCallback;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

import java.util.Map;

class DeletedMusicResultCallback implements ResultCallback<DataApi.DataItemResult> {
    final WatchSyncUtils owner;

    final int musicId;

    final Map musicListeners;

    DeletedMusicResultCallback(WatchSyncUtils owner, int musicId, Map musicListeners) {
        this.owner = owner;
        this.musicId = musicId;
        this.musicListeners = musicListeners;
    }

    public void onResult(DataApi.DataItemResult dataItemResult) {
        try {
            DataMapRequest dataMapRequest = new DataMapRequest();
            // The id goes back as an int here, while the put itself carried it as a String;
            // musicId is boxed to an Integer for the map lookup, matching the Map<Integer,
            // WatchSyncCallback> the caller passes in.
            dataMapRequest.putInt("key_music_deleted_id_mobile", musicId);
            ((WatchSyncCallback) musicListeners.get(musicId)).onDataChanged(dataMapRequest);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
