/*
 * Receives the device list reply. On success the raw string goes to a DeviceLoadTask on the
 * thread-pool executor, so parsing happens off the main thread. On error the reply is logged and
 * then passed to the base callback.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.orhanobut.logger.Logger;

class DeviceListCallback extends ApiCallback {

    final WatchSelectorActivity activity;

    DeviceListCallback(WatchSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo e) {
        Logger.e(" deviceList onError =" + e);
        super.onError(e);
    }

    @Override
    public void onSuccess(String deviceList) {
        new DeviceLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, deviceList);
    }
}
