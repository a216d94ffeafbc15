/*
 * Network callback for the reply list: a non-null body is parsed as JSON and passed to a
 * ReplyListTask on the thread pool, while failures get only the base handling.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复列表回调
 */
class ReplyListCallback extends ApiCallback {
    final CommunityDetailActivity activity;

    ReplyListCallback(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ExceptionInfo error) {
        super.onFailure(error);
    }

    @Override
    public void onSuccess(String content) {
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                new ReplyListTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
