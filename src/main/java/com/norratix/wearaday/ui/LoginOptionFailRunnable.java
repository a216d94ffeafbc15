/*
 * Shows the login-option failure string as a toast with duration value 2000 and writes a debug log
 * line.
 */
package com.norratix.wearaday.ui;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.orhanobut.logger.Logger;

class LoginOptionFailRunnable implements Runnable {
    final LoginResponseTask task;

    LoginOptionFailRunnable(LoginResponseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // LoginResponseTask posts this through runOnUiThread for response code 1, so it runs on
        // the UI thread.
        ToastUtils.show(task.activity.activityContext, task.activity.activityContext.getString(R.string.login_option_fail), 2000);
        Logger.d("------------login :登录失败！");
    }
}
