package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1 means the response held no items, or a server error code. The spinner is hidden, and
 * the empty message appears only for the first load, not for a pull-to-load.
 */
class MyPostHandler extends Handler {
    final MyPostFragment fragment;

    MyPostHandler(MyPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.loadingProgressView.setVisibility(View.GONE);
                if (!fragment.pullRefreshing) {
                    fragment.loadingMessageView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
