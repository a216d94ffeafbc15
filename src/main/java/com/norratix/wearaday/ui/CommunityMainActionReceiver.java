/*
 * Broadcast receiver for the community main screen that maps four action strings onto activity
 * calls: login success goes to onLoginSuccess, and the exit-user, sign-in and post-success actions
 * each reload the list through refreshData.
 */
package com.norratix.wearaday.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//发帖成功、登录成功、登出、刷新列表的广播接收器
class CommunityMainActionReceiver extends BroadcastReceiver {

    final CommunityMainActivity activity;

    CommunityMainActionReceiver(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.wearaday.action.save.exit.user")) {
            activity.refreshData();
        } else if (action.equals("com.wearaday.action.login.success")) {
            activity.onLoginSuccess();
        } else if (action.equals("com.norratix.wearaday.action.sign.in") || action.equals(
                "com.norratix.wearaday.send.post.success.reload.data")) {
            activity.refreshData();
        }
    }
}
