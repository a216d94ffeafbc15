/*
 * Handles the reply to the forum list request. On success the body is parsed into a JSONObject and
 * handed to a BoardLoadTask for the fragment on the thread-pool executor. On error the base
 * callback runs first and the message is then logged.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class BoardCallback extends ApiCallback {

    final CommunityBoardFragment fragment;

    BoardCallback(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        Logger.e("onError e = " + exceptionInfo.getMessage());

    }

    @Override
    public void onSuccess(String result) {
        try {
            Logger.e("CommunityBroadFragment data = " + result);
            // A body that is not valid JSON throws here, before any task starts, so the board is
            // left unchanged.
            new BoardLoadTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject(result));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
