/*
 * Reads the boolean "data" field of a sign-status response in the background, then finishes the
 * login on the UI thread. When the activity already holds a UserInfo, it records the sign status,
 * saves the user and head picture, sends two broadcasts and an event, and closes the activity.
 * Otherwise it shows a failure toast. The progress dialog is dismissed on both paths.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.UserUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

class LoginSignTask extends AsyncTask<JSONObject, Void, Boolean> {
    final UserLoginActivity activity;

    LoginSignTask(UserLoginActivity activity) {
        this.activity = activity;
    }

    protected Boolean checkSignStatus(JSONObject... params) {
        JSONObject jsonObject = params[0];
        if (jsonObject != null) {
            // optBoolean yields false when "data" is missing or cannot be read as a boolean.
            boolean isSigned = jsonObject.optBoolean("data");
            Logger.e("UserLogin isSign = " + isSigned);
            return isSigned;
        }
        return false;
    }

    protected void applyLoginResult(Boolean isSigned) {
        super.onPostExecute(isSigned);
        if (activity.userInfo != null) {
            activity.progressDialog.dismiss();
            activity.userInfo.setSignStatus(isSigned);
            // The user is saved before the broadcasts and event go out, so handlers that read
            // stored user data see the updated sign status.
            UserUtils.saveUserInfo(activity, activity.userInfo);
            UserUtils.saveHeadPic(activity, activity.userInfo.getHeadPic());
            BroadcastSender.sendLoginSuccessBroadcast(activity);
            BroadcastSender.sendUserLoginSuccessBroadcast(activity);
            AppUtils.postLoginSuccessEvent(activity);
            activity.finish();
        } else {
            activity.progressDialog.dismiss();
            ToastUtils.show(activity, activity.getString(R.string.alert_faild_login), 3500);
        }
    }

    @Override
    protected Boolean doInBackground(JSONObject... params) {
        return checkSignStatus(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        applyLoginResult(aBoolean);
    }
}
