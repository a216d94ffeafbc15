/*
 * Parses a login response string off the UI thread and hands the result back to UserLoginActivity.
 * On code 0, doInBackground builds a UserInfo from "data" and stores it on the activity. On codes
 * 1 and 2 it posts a toast runnable to the UI thread. onPostExecute then calls onLoginSuccess for
 * a non-null result, or just dismisses the progress dialog.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.bean.UserInfo;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseTask extends AsyncTask<String, Void, UserInfo> {
    final UserLoginActivity activity;

    LoginResponseTask(UserLoginActivity activity) {
        this.activity = activity;
    }

    protected UserInfo parseLoginResponse(String... params) {
        UserInfo userInfo = null;
        try {
            if (params != null && params[0] != null) {
                JSONObject jsonObject = new JSONObject(params[0]);
                // A missing or non-numeric code reads as 0, so such a response takes the success
                // branch.
                int code = jsonObject.optInt("code");
                jsonObject.optString("message");
                if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    Logger.e("UserLogin success callback data = " + data);
                    // The activity's userInfo is written from the background thread, and a missing
                    // data object leaves it null.
                    activity.userInfo = data == null ? null : UserInfo.fromJson(data);
                    userInfo = activity.userInfo;
                } else {
                    if (code == 1) {
                        activity.runOnUiThread(new LoginOptionFailRunnable(this));
                    } else if (code == 2) {
                        activity.runOnUiThread(new LoginFailRunnable(this));
                    }
                }
            }
        } catch (JSONException e) {
            Logger.d("------------login code:" + e.toString());
            e.printStackTrace();
        }
        // Null comes back for null input, unparseable JSON, any non-zero code, or code 0 without a
        // data object.
        return userInfo;
    }

    protected void onLoginResult(UserInfo userInfo) {
        if (userInfo != null) {
            activity.onLoginSuccess(userInfo);
        } else {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected UserInfo doInBackground(String... params) {
        return parseLoginResponse(params);
    }

    @Override
    protected void onPostExecute(UserInfo userInfo) {
        onLoginResult(userInfo);
    }
}
