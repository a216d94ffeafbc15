/*
 * Main-thread handler for the community home screen: message 1 re-enables the static sign button,
 * and message 2 shows the sign error toast for 2000 ms.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class MainHandler extends Handler {
    final CommunityMainActivity activity;

    MainHandler(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            //重新点亮签到按钮
            case 1:
                // The null check covers a message that arrives while the static signButton is
                // unset.
                if (CommunityMainActivity.signButton != null) {
                    CommunityMainActivity.signButton.setEnabled(true);
                }
                break;
            //提示消息
            case 2:
                ToastUtils.show(activity, activity.getString(R.string.sign_error), 2000);
                break;
        }
    }
}
