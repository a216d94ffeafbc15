/*
 * Shows the login-failure string as a toast with duration value 2000, using the context held by
 * the task's activity.
 */
package com.norratix.wearaday.ui;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class LoginFailRunnable implements Runnable {
    final LoginResponseTask task;

    LoginFailRunnable(LoginResponseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // LoginResponseTask posts this runnable through runOnUiThread for response code 2, so the
        // toast is shown on the UI thread.
        ToastUtils.show(task.activity.activityContext, task.activity.activityContext.getString(R.string.login_fail), 2000);
    }
}
