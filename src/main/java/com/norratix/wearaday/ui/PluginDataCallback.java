/*
 * Handles the plugin catalog request. Errors are logged. A response is saved as offline data,
 * parsed by a CatalogParseTask on the thread pool, and then the paired timeout check is cancelled.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.orhanobut.logger.Logger;

import okhttp3.Request;

class PluginDataCallback extends ApiCallback {
    final HomeFragment owner;
    final TimeoutCheckTask timeoutCheck;

    PluginDataCallback(HomeFragment owner, TimeoutCheckTask timeoutCheck) {
        this.owner = owner;
        this.timeoutCheck = timeoutCheck;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        Logger.e(" -ZJ006 loadPluginData---onError----"+exceptionInfo.toString() );
    }

    @Override
    public void onResponse(String response) {
        Logger.e(" ---ZJ006 loadPluginData-----response="+response);
        // The raw response is stored before parsing, so the offline copy exists even if parsing
        // later fails.
        owner.pluginHelper.saveOfflineData(response);

        new CatalogParseTask(owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
        timeoutCheck.cancel();
    }

    @Override
    public void onStart(Request request) {
        super.onStart(request);
    }
}
