/*
 * Receives one page of the topic web list. A non-empty answer is parsed as JSON and passed to
 * TopicWebListTask, which clears the loading flag when it finishes. An error or malformed JSON
 * clears the flag and ends the pull here instead, so the user can pull again.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class TopicWebListCallback extends ApiCallback {

	final TopicWebListActivity activity;

    TopicWebListCallback(TopicWebListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        // Resetting the flag and ending the pull lets the user pull again after a failure.
        activity.loading = false;
        activity.pullView.onRefreshComplete();
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null answer starts no task and leaves the loading flag and pull view as they
        // are.
        if (!TextUtils.isEmpty(response))
            try {
                (new TopicWebListTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject(response));
            } catch (JSONException e) {
                e.printStackTrace();
                activity.loading = false;
                activity.pullView.onRefreshComplete();
            }
    }
}
