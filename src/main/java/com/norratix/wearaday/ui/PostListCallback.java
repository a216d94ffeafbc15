package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes a successful response on to a background parse task and clears the owner's loading flag
 * on error; a reply that does not parse also ends the pull, so a later pull can start.
 */
class PostListCallback extends ApiCallback {
    final ReplyNotificationFragment owner;

    PostListCallback(ReplyNotificationFragment containerFragment) {
        this.owner = containerFragment;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        owner.isLoading = false;
    }

    @Override
    public void onResponse(String response) {
        if (response != null) {
            try {
                new PostListParseTask(owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject[]{new JSONObject(response)});
            }catch (JSONException e) {
                e.printStackTrace();
                owner.isLoading = false;
                owner.listView.onRefreshComplete();
            }


        }
    }
}
