/*
 * Receives the avatar upload answer. Errors get only the base handling, while a non-null answer
 * goes to AvatarUploadTask together with the intent that holds the cropped image's output URI.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

class UserCenterAvatarCallback extends ApiCallback {

	final UserCenterDetailActivity	activity;
	final Intent					intent;

	UserCenterAvatarCallback(UserCenterDetailActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onError(ExceptionInfo exception) {
		super.onError(exception);
	}

	@Override
	public void onSuccess(String result) {
		if (result != null) {
			new AvatarUploadTask(activity, intent, result).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
