/*
 * Turns the server's answer to an avatar upload into UI and stored-profile updates. doInBackground
 * only passes on the response string given at construction, so the real work runs in onPostExecute
 * on the main thread. That work parses the JSON; on success it posts 0 to a new
 * AvatarUploadHandler and stores "data" as the head picture, and otherwise it posts -1.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.utils.UserUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends AsyncTask<Void, Void, String> {

	final UserCenterDetailActivity	activity;
	Intent							intent;
	String							content;

	AvatarUploadTask(UserCenterDetailActivity activity, Intent intent, String content) {
		this.activity = activity;
		this.intent = intent;
		this.content = content;
	}

	@Override
	protected String doInBackground(Void... params) {
		return content;
	}

	@Override
	protected void onPostExecute(String result) {
		onUploadResponse(result);
	}

	protected void onUploadResponse(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				Logger.e(json.toString(), "NORRATIX");
				// A missing "code" defaults to 1, so an answer without one is treated as a
				// failure.
				int upRet = json.optInt("code", 1);
				if (upRet == 0) {
					AvatarUploadHandler handler = new AvatarUploadHandler(activity, intent);
					handler.sendEmptyMessage(0);
					String headPic = json.optString("data", "");
					// An empty or missing "data" keeps the stored head picture, although the
					// handler still shows success.
					if (!TextUtils.isEmpty(headPic)) {
						Logger.e(UserUtils.getUserInfo(activity).toString(), "NORRATIX");

						UserInfo userInfo = UserUtils.getUserInfo(activity);
						userInfo.setHeadPic(headPic);
						UserUtils.saveUserInfo(activity, userInfo);

						Logger.e(UserUtils.getUserInfo(activity).toString(), "NORRATIX");
					}
				} else {
					AvatarUploadHandler handler = new AvatarUploadHandler(activity, intent);
					handler.sendEmptyMessage(-1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
