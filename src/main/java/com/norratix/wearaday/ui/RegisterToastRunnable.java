package com.norratix.wearaday.ui;

import cn.trinea.android.common.util.ToastUtils;

/**
 * Shows one of the registration failure toasts on the UI thread, for 2000 ms.
 */
class RegisterToastRunnable implements Runnable {
    /**
     * The activity is held so that its context can be used when the toast finally runs.
     */
    final UserRegisteActivity activity;
    final int messageId;

    RegisterToastRunnable(UserRegisteActivity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        ToastUtils.show(activity.context, activity.context.getString(messageId), 2000);
    }
}
