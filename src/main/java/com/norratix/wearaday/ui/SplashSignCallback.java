/*
 * Receives the sign-status answer, parses it into a JSONObject on the calling thread, and hands it
 * to SplashSignStatusTask to store.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * test user sign status
 * 
 */
class SplashSignCallback extends ApiCallback {

	final SplashActivity	activity;

	SplashSignCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ExceptionInfo exception) {
		super.onError(exception);
	}

	@Override
	public void onSuccess(String result) {
		// An empty answer or malformed JSON starts no task, so the stored sign status keeps its
		// old value.
		if (!TextUtils.isEmpty(result)) {
			try {
				new SplashSignStatusTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new JSONObject(result));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
