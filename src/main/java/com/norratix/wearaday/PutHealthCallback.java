/*
 * Handles the result of putting the health records' data item.
 */
package com.norratix.wearaday;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.orhanobut.logger.Logger;

/**
 * Logs whether the phone was sent the health records (/sensor_path_cn).
 */
class PutHealthCallback implements ResultCallback<DataApi.DataItemResult> {
    final DataReceivingService service;

    PutHealthCallback(DataReceivingService service) {
        this.service = service;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        // Logs sent:true when the result carries a data item, false otherwise; nothing else is
        // done with the result.
        Logger.e("PutHealthCallback sent:" + (result.getDataItem() != null), "NORRATIX");
    }
}
