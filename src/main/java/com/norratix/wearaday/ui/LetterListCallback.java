/*
 * Network callback for the letter list request: a non-null reply body is parsed as JSON and handed
 * to a LetterListTask on the thread-pool executor, which does the rest of the work.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LetterListCallback extends ApiCallback {
    final CommunityLetterNotificationActivity activity;

    LetterListCallback(CommunityLetterNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ExceptionInfo error) {
        // A failure gets only the base handling; this callback changes no view itself.
        super.onFailure(error);
    }

    @Override
    public void onSuccess(String content) {
        Logger.e("WeChat content = " + content);
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                new LetterListTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
