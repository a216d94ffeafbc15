/*
 * Handles the topic-list reply for MyPostFragment. A non-null response is parsed to JSON and
 * handed to MyPostParseTask on the thread pool. An error clears the in-progress flag and hides the
 * spinner.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class MyPostLoadCallback extends ApiCallback {
    final MyPostFragment fragment;

    MyPostLoadCallback(MyPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ExceptionInfo error) {
        super.onError(error);
        // Clearing the flag lets the next pull-up issue a request again.
        fragment.loadingInProgress = false;
        fragment.loadingProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String jsonResponse) {
        // A null response starts no parse task.
        if (jsonResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);
                new MyPostParseTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
