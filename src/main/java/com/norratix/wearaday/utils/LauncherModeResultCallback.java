/*
 * Attached by WatchSyncUtils.sendLauncherMode to a Data API put whose path comes from the
 * request's "path" entry.
 */
package com.norratix.wearaday.utils;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

final class LauncherModeResultCallback implements ResultCallback<DataApi.DataItemResult> {
    public void onResult(final DataApi.DataItemResult dataItemResult) {
        // The put result is not inspected.
    }
}
