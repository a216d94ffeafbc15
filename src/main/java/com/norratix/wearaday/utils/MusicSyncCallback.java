/*
 * Completion callback for one music chunk put. Whatever the result status, it logs success and
 * sets the task's ready flag, which lets MusicSyncTask's loop send the next chunk.
 */
package com.norratix.wearaday.utils;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.orhanobut.logger.Logger;

class MusicSyncCallback implements ResultCallback {
    final MusicSyncTask task;

    MusicSyncCallback(MusicSyncTask musicSyncTask) {
        task = musicSyncTask;
    }

    @Override
    public void onResult(Result result) {
        onDataItemResult((DataApi.DataItemResult) result);
    }

    public void onDataItemResult(DataApi.DataItemResult dataItemResult) {
        Logger.e("MusicListActivity music is syncing success", "NORRATIX");
        task.ready = true;
    }
}
