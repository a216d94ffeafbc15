/*
 * Receives the result of the system-notification request for its activity. A body is parsed into
 * JSON and handed to a background parse task. An error clears the loading flag and posts message 1
 * to the activity's handler.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class CommunityNotificationCallback extends ApiCallback {
    final CommunitySystemNotificationActivity activity;

    CommunityNotificationCallback(CommunitySystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        activity.isLoading = false;
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(String response) {
        if (response != null) {
            try {
                // executeOnExecutor runs the parse on the thread pool, so it can run alongside
                // other AsyncTasks instead of queueing behind them.
                new CommunityNotificationParseTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject[]{new JSONObject(response)});
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
