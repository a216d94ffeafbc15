/*
 * Handles the result of putting one installed app's data item.
 */
package com.norratix.wearaday;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.orhanobut.logger.Logger;

/**
 * Logs whether the phone was sent an installed app (/app_manage_wear_sync_cn).
 */
class PutAppManageCallback implements ResultCallback<DataApi.DataItemResult> {
    final DataReceivingService service;

    PutAppManageCallback(DataReceivingService service) {
        this.service = service;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        // Logs sent:true when the result carries a data item, false otherwise; nothing else is
        // done with the result.
        Logger.e("PutAppManageCallback sent:" + (result.getDataItem() != null), "NORRATIX");
    }
}
