/*
 * Main-thread handler for the letter notification screen; message 1 swaps the loading view for the
 * retry view, and other codes get only the base dispatch.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 消息通知界面Handler
 */
class LetterHandler extends Handler {
    final CommunityLetterNotificationActivity activity;

    LetterHandler(CommunityLetterNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // super.dispatchMessage runs first, so any callback or handleMessage work finishes before
        // the switch.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                activity.retryView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
