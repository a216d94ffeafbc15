/*
 * Handles the result of putting the data item that reports a song arrived.
 */
package com.norratix.wearaday;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.orhanobut.logger.Logger;

/**
 * Logs whether the phone was sent a song's arrival (/music_sync_success_path_com).
 */
class PutMusicCallback implements ResultCallback<DataApi.DataItemResult> {
    final DataReceivingService service;

    PutMusicCallback(DataReceivingService service) {
        this.service = service;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        // Logs sent:true when the result carries a data item, false otherwise; nothing else is
        // done with the result.
        Logger.e("PutMusicCallback sent:" + (result.getDataItem() != null), "NORRATIX");
    }
}
