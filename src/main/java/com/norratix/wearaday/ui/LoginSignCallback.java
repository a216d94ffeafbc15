/*
 * Receives the sign-status reply after login and passes its parsed JSON to a LoginSignTask on the
 * thread pool. An empty response is dropped, and unparseable JSON only prints a stack trace.
 * onError only calls the base handler.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSignCallback extends ApiCallback {
    final UserLoginActivity activity;

    LoginSignCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo error) {
        super.onError(error);
    }

    @Override
    public void onResponse(String jsonResponse) {
        if (!TextUtils.isEmpty(jsonResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);
                new LoginSignTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
