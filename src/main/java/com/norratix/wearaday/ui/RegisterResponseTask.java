/*
 * Parses the server's reply to a registration request in the background and then starts
 * LoginSuccessTask. A code of 0 stores the returned user data on the activity. Codes 1, 2 and 3
 * each post a toast with their own message and dismiss the loading dialog. Whatever the outcome,
 * onPostExecute starts LoginSuccessTask, which closes the activity only if userInfo ended up set.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.UserInfo;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseTask extends AsyncTask<String, Integer, Void> {

    final UserRegisteActivity activity;

    RegisterResponseTask(UserRegisteActivity userRegisteActivity) {
        this.activity = userRegisteActivity;
    }

    protected Void parseRegisterResponse(String... result) {
        try {
            // Only the first string is parsed. A null array or a null first element skips parsing,
            // and userInfo keeps whatever value it already had.
            if (result != null && result[0] != null) {
                JSONObject json = new JSONObject(result[0]);
                json.optString("message");
                int code = json.optInt("code");
                if (code == 0) {
                    // If "data" is absent, jsonData is null: userInfo becomes null and the log call
                    // below prints "null".
                    JSONObject jsonData = json.optJSONObject("data");
                    activity.userInfo = jsonData == null ? null : UserInfo.fromJson(jsonData);
                    Logger.d("------------login code:" + String.valueOf(jsonData));
                } else if (code == 3) {
                    // The toast is posted with runOnUiThread because this method runs on a worker
                    // thread.
                    activity.runOnUiThread(new RegisterToastRunnable(activity, R.string.user_register_account_registered));
                    activity.loadingDialog.dismiss();
                } else if (code == 1) {
                    activity.runOnUiThread(new RegisterToastRunnable(activity, R.string.login_option_fail));
                    activity.loadingDialog.dismiss();
                } else if (code == 2) {
                    activity.runOnUiThread(new RegisterToastRunnable(activity, R.string.user_register_show_null_message));
                    activity.loadingDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the task still reaches onPostExecute and starts
            // LoginSuccessTask.
            Logger.d("------------login code:" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    protected void startLoginTask(Void result) {
        new LoginSuccessTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.userInfo);
    }

    @Override
    protected Void doInBackground(String[] params) {
        return parseRegisterResponse(params);
    }

    @Override
    protected void onPostExecute(Void data) {
        startLoginTask(data);
    }
}
