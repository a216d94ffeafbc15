/*
 * Handler bound to CommunityPrivateLetterActivity that hides the loading view when it receives
 * message code 1. Any other code is ignored.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PrivateLetterHandler extends Handler {
    private final CommunityPrivateLetterActivity activity;

    PrivateLetterHandler(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so a posted Runnable or handleMessage override completes
        // before the loading view is hidden.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                break;
        }
    }
}
