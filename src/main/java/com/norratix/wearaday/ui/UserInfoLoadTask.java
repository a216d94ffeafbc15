/*
 * Turns the user-detail answer into a UserInfo off the main thread. On the main thread it then
 * hides the progress view and either shows a failure toast or stores the user, records the email
 * in the "emailhistory" preference and refreshes the screen.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoLoadTask extends AsyncTask<JSONObject, Void, UserInfo> {

	final UserCenterDetailActivity activity;

	UserInfoLoadTask(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserInfo doInBackground(JSONObject... params) {
		UserInfo target = null;
		final JSONObject json = params[0];
		if (json != null) {
			JSONObject data;
			try {
				// getInt and getString throw when "code" or "message" is missing, which yields no
				// user; a non-zero code returns null at once.
				int errCode = json.getInt("code");
				json.getString("message");

				if (errCode != 0) {
					return target;
				}
				data = json.getJSONObject("data");
			} catch (JSONException e) {
				e.printStackTrace();
				// On a parse error there is no data object, and so no user.
				data = null;
			}

			final UserInfo user = data == null ? null : UserInfo.fromJson(data);
			// Only a parsed user with a positive id is kept; an id of 0 or below gives null and
			// the failure toast.
			if (user != null && user.getUserId() > 0) {
				target = user;
			}
		}
		return target;
	}

	@Override
	protected void onPostExecute(UserInfo result) {
		activity.progressView.setVisibility(View.GONE);
		if (result == null) {
			ToastUtils.show(activity, activity.getString(R.string.alert_faild_login));
		} else {
			// When the trimmed email is empty, the trimmed user name goes into the email history
			// instead.
			String userEmail = result.getEmail().trim();
			if (userEmail.length() < 1) {
				userEmail = result.getUserName().trim();
			}
			UserUtils.saveUserInfo(activity.context, result);
			PersistentStore.put(activity.context, "emailhistory", userEmail, StorageType.SHARED_PREFERENCES);
			activity.refreshViews();
		}
	}
}
