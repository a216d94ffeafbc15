/*
 * API callback for topic types: a non-null response is parsed into a JSONObject and passed to
 * TopicTypesLoadTask on the thread pool, which fills the editor's topic list and notifies
 * topicTypeAdapter. Errors and unparseable text stop there.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class TopicTypesCallback extends ApiCallback {
    final CommunityPostEditActivity activity;

    TopicTypesCallback(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo errMsg) {
        super.onError(errMsg);
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                new TopicTypesLoadTask(activity).executeOnExecutor(AsyncTask
                        .THREAD_POOL_EXECUTOR, jsonObject);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
