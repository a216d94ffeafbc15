/*
 * Finishes saving the user-center form. A request error sends message 2 through the activity's
 * handler. Code 0 copies the trimmed form fields into the stored UserInfo, broadcasts the save,
 * shows a toast and closes the screen. Any other code shows a failure toast and hides the loading
 * view.
 */
package com.norratix.wearaday.ui;

import android.text.TextUtils;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserCenterUpdateCallback extends ApiCallback {

	final UserCenterDetailActivity	activity;

	UserCenterUpdateCallback(UserCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ExceptionInfo exception) {
		super.onError(exception);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(String result) {
		// A null answer or malformed JSON does nothing, so the loading view stays visible.
		if (result != null) {
			try {
				final JSONObject json = new JSONObject(result);
				if (!TextUtils.isEmpty(json.toString())) {
					// optInt gives 0 when "code" is missing, so an answer without a code counts as
					// success.
					int errCode = json.optInt("code");
					json.optString("message");
					if (errCode == 0) {
						// The values stored come from the form fields; the server answer only
						// decides success.
						UserInfo userInfo = UserUtils.getUserInfo(activity.context);

						userInfo.setNickName(activity.nicknameEdit.getText().toString().trim());
						userInfo.setEmail(activity.emailEdit.getText().toString().trim());
						userInfo.setMobile(activity.phoneEdit.getText().toString().trim());
						// Gender is 1 for male, 0 for female, and -1 when neither radio button is
						// checked.
						userInfo.setGender(activity.maleRadio.isChecked() ? 1 :(activity.femaleRadio.isChecked()?0:-1));
						UserUtils.saveUserInfo(activity.context, userInfo);

						BroadcastSender.sendSaveSuccessBroadcast(activity.context);

						ToastUtils.show(activity.context, activity.getString(R.string.update_user_info_success));

						activity.finish();
					} else {
						ToastUtils.show(activity.context, activity.getString(R.string.update_user_info_fail));
						activity.loadingView.hide();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
