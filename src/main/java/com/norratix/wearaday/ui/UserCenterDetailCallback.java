/*
 * Receives the user-detail answer, parses it into a JSONObject on the calling thread, and passes
 * it to UserInfoLoadTask to validate and display.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserCenterDetailCallback extends ApiCallback {

	final UserCenterDetailActivity	activity;

	UserCenterDetailCallback(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ExceptionInfo exceptionInfo) {
		super.onError(exceptionInfo);
	}

	@Override
	public void onSuccess(String result) {
		// A null answer or malformed JSON starts no task, so the progress view that
		// UserInfoLoadTask hides stays visible.
		if (result != null) {
			try {
				final JSONObject json = new JSONObject(result);
				(new UserInfoLoadTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
