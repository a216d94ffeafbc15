/*
 * Receives the private-letter list response, parses it into a JSONObject and hands that object to
 * PrivateLetterLoadTask. The task turns it into letters and updates the activity's list. Errors go
 * only to the ApiCallback base handling.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class PrivateLetterLoadCallback extends ApiCallback {
    private final CommunityPrivateLetterActivity activity;

    PrivateLetterLoadCallback(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // THREAD_POOL_EXECUTOR lets this parse run in parallel, instead of waiting behind
            // other AsyncTasks on the default serial executor.
            new PrivateLetterLoadTask(activity).
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject[]{obj});
        } catch (JSONException e) {
            // If the body is not valid JSON, the stack trace is printed and no task starts, so the
            // list stays as it was.
            e.printStackTrace();
        }
    }
}
