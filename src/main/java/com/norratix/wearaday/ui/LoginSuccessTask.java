/*
 * Finishes a registration after RegisterResponseTask has parsed the reply. The background step
 * does no work, and the argument given to execute is not read. onLoginDone runs on the main thread
 * and always dismisses the loading dialog. Only when activity.userInfo is set does it save the
 * user, send the login-success broadcast and close the activity.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.norratix.wearaday.bean.UserInfo;
import com.norratix.wearaday.utils.UserUtils;

class LoginSuccessTask extends AsyncTask<UserInfo, Integer, Void> {

    final UserRegisteActivity activity;

    LoginSuccessTask(UserRegisteActivity userRegisteActivity) {
        this.activity = userRegisteActivity;
    }

    protected Void runInBackground(UserInfo... reaultInfo) {
        return null;
    }

    protected void onLoginDone(Void v) {
        activity.loadingDialog.dismiss();
        if (activity.userInfo != null) {
            UserUtils.saveUserInfo(activity, activity.userInfo);
            Intent intent = new Intent();
            intent.setAction("com.wearaday.action.login.success");
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }

    @Override
    protected Void doInBackground(UserInfo[] params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void data) {
        onLoginDone(data);
    }
}
