/*
 * Handles messages for the system-notification screen. Message 1, which the request callback sends
 * on error, hides the loading view and shows the content view.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CommunityNotificationHandler extends Handler {
    final CommunitySystemNotificationActivity activity;

    CommunityNotificationHandler(CommunitySystemNotificationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void dispatchMessage(Message msg) {
        // super.dispatchMessage runs first, so any posted callback or handleMessage override is
        // handled before the switch.
        super.dispatchMessage(msg);

        switch (msg.what) {

            case 1:

                activity.loadingView.setVisibility(View.GONE);
                activity.contentView.setVisibility(View.VISIBLE);

                break;
        }
    }
}
