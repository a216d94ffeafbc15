/*
 * Handler that turns the post editor's failure codes into UI updates on its looper thread: what 1
 * closes the posting dialog, re-enables sending and toasts a post failure, and what 2 closes the
 * posting dialog, hides the loading view and toasts a nickname failure.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class PostEditHandler extends Handler {
    final CommunityPostEditActivity activity;

    PostEditHandler(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so any message callback or handleMessage override sees the
        // message before the switch.
        super.dispatchMessage(msg);

        switch (msg.what) {
            // posting failed
            case 1:
                activity.postingDialog.dismiss();
                activity.setSendEnabled(true);
                ToastUtils.show(activity, R.string.post_failed);
                break;
            // nickname update failed
            case 2:
                activity.postingDialog.dismiss();
                activity.loadingView.setVisibility(View.GONE);
                ToastUtils.show(activity, activity.getString(R.string
                        .coumunity_update_nickname_failed));
                break;
            default:
                break;
        }
    }
}
