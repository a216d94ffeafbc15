/*
 * Handles the activation request's answer for the splash screen. Errors get only the base
 * ApiCallback handling, while a success shows the loading dialog and parses the answer in
 * SplashActivationTask on the thread pool.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

class SplashLoginCallback extends ApiCallback {

	final SplashActivity	activity;

	SplashLoginCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ExceptionInfo exception) {
		super.onError(exception);
	}

	@Override
	public void onSuccess(String date) {
		activity.loadingDialog.show();
		new SplashActivationTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, date);
	}

}
