/*
 * Confirmation callback for clearing the cache: when onLoadFinish is called, it starts a
 * cache-clearing task on the shared thread pool and asks the paired watch to clear its data as
 * well.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.callback.LoadCallback;
import com.norratix.wearaday.utils.CacheClearTask;
import com.norratix.wearaday.utils.WatchSyncUtils;

class ClearCacheConfirmListener implements LoadCallback {

    final SettingActivity owner;

    ClearCacheConfirmListener(SettingActivity activity) {
        owner = activity;
    }

    /**
     * Nothing happens when loading starts.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {
        CacheClearTask cacheClearTask = new CacheClearTask(owner);
        cacheClearTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The watch request goes out through the settings activity's API client without waiting
        // for the local task.
        WatchSyncUtils.syncClearWatchData(new DataMapRequest("/clear_cache_cn",
                "com.norratix.launcher"), owner.googleApiClient);
    }
}
