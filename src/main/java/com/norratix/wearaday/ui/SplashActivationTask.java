package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * check activation status and save it<br>
 * Comments: class used to check activation status and save it<br>
 * 
 */
class SplashActivationTask extends AsyncTask<String, Void, Void> {

	final SplashActivity activity;

	SplashActivationTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			// A null body ends the task without messaging the handler, so the loading dialog stays
			// visible.
			if (params == null || params[0] == null) {
				return null;
			}
			final String json = params[0];
			final JSONObject target = new JSONObject(json);
			// A missing "code" also reads as 0 and counts as success.
			final int activateCode = target.optInt("code");
			if (activateCode == 0) {// activation success
				// save
				UserUtils.saveActivationState(activity, 1);
				// enter the home page
				activity.enterMain(activity);
			} else {// activation failed
				// Goes through the handler because the dialog and toast must be touched on the UI
				// thread.
				activity.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, and the loading dialog is never dismissed.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void job) {
		onActivationChecked(job);
	}

	protected void onActivationChecked(Void job) {
	}

}
