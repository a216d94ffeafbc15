/*
 * Receives the login request's reply. A response is logged and parsed by a LoginResponseTask on
 * the thread pool. An error is logged, passed to the base handler and dismisses the progress
 * dialog.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.orhanobut.logger.Logger;

class UserLoginCallback extends ApiCallback {
    final UserLoginActivity activity;

    UserLoginCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo error) {
        Logger.e("LoginActivity test onError:" + error.toString());
        super.onError(error);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
        Logger.e("LoginActivity test onResponse:" + response);
        // The raw response is handed on even when null, because LoginResponseTask checks its first
        // parameter for null.
        new LoginResponseTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
    }
}
