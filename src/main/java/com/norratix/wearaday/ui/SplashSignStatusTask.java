/*
 * Reads the boolean "data" field of the sign-status JSON off the main thread, then writes it into
 * the stored UserInfo in onPostExecute.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.utils.UserUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * save user sign status
 * 
 */
class SplashSignStatusTask extends AsyncTask<JSONObject, Void, Boolean> {

	final SplashActivity	activity;

	SplashSignStatusTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(JSONObject... params) {
		final JSONObject signJob = params[0];
		boolean isSign = false;
		if (signJob != null) {

			// optBoolean gives false when "data" is missing or not boolean; org.json also accepts
			// the strings "true" and "false".
			isSign = signJob.optBoolean("data");

			Logger.e("UserLogin isSign = " + isSign);
		}

		return isSign;
	}

	@Override
	protected void onPostExecute(Boolean isSign) {
		super.onPostExecute(isSign);
		final UserInfo userInfo = UserUtils.getUserInfo(activity);
		// Without stored user info nothing is saved; a null JSON object saves false.
		if (userInfo != null) {
			userInfo.setSignStatus(isSign);
			UserUtils.saveUserInfo(activity, userInfo);
		}
	}
}
