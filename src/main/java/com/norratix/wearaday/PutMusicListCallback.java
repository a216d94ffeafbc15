/*
 * Handles the result of putting the data item holding the watch's music list.
 */
package com.norratix.wearaday;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.orhanobut.logger.Logger;

/**
 * Logs whether the phone was sent the watch's music list (/main_music_sync_list_mobile_path).
 */
class PutMusicListCallback implements ResultCallback<DataApi.DataItemResult> {
    final DataReceivingService service;

    PutMusicListCallback(DataReceivingService service) {
        this.service = service;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        // Logs sent:true when the result carries a data item, false otherwise; nothing else is
        // done with the result.
        Logger.e("PutMusicListCallback sent:" + (result.getDataItem() != null), "NORRATIX");
    }
}
