/*
 * Receives the registration request's reply and hands the raw response to a RegisterResponseTask
 * on the thread pool. An error is passed to the base handler and then logged, with no change to
 * UserRegisteActivity.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.orhanobut.logger.Logger;

class UserRegisterCallback extends ApiCallback {
    final UserRegisteActivity activity;

    UserRegisterCallback(UserRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ExceptionInfo error) {
        super.onError(error);
        Logger.e(" ----onError----" + error.toString());
    }

    @Override
    public void onResponse(String response) {
        Logger.e(" --------response=" + response);
        new RegisterResponseTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
    }
}
