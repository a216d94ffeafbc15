/*
 * Handles messages for the reply-notification fragment. Message 1 replaces the loading view with
 * the loading-message view. super.dispatchMessage runs first, so any posted callback still runs.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PostListHandler extends Handler {
    final ReplyNotificationFragment owner;

    PostListHandler(ReplyNotificationFragment containerFragment) {
        this.owner = containerFragment;
    }


    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        switch (msg.what) {

            case 1:
                owner.loadingView.setVisibility(View.GONE);
                owner.loadingMessageView.setVisibility(View.VISIBLE);

                break;
        }
    }
}
