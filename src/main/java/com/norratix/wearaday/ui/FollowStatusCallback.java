/*
 * Parses a successful response string into a JSONObject and runs a FollowStatusTask with it on the
 * thread pool executor; text that is not JSON is only logged, and then nothing further happens.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the answer of IsAllReadyReply ({"code":0,"data":true|false}) to FollowStatusTask.
 */
class FollowStatusCallback extends ApiCallback {

    final CommunityDetailActivity activity;

    FollowStatusCallback(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            new FollowStatusTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
