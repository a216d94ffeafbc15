/*
 * API callback for the community main screen: on success it parses the response text into a
 * JSONObject and hands it to a SignInParseTask on the thread pool, and on error it posts message 2
 * to the activity's handler.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class CommunityMainCallback extends ApiCallback {
    final CommunityMainActivity activity;

    CommunityMainCallback(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo errMsg) {
        super.onError(errMsg);
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Null or unparseable results start no task.
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                new SignInParseTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
