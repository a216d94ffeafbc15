/*
 * Main-thread handler for the detail screen. Message 1 allows submitting again, closes the
 * progress dialog and shows the post-failed toast; message 2 closes the progress dialog and the
 * nickname progress view and shows the same toast.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class PostHandler extends Handler {
    final CommunityDetailActivity activity;

    PostHandler(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                // Only message 1 sets canSubmit back to true.
                activity.canSubmit = true;
                activity.progressDialog.dismiss();
                ToastUtils.show(activity.context, activity.getString(R.string.post_failed));
                break;
            case 2:
                activity.progressDialog.dismiss();
                activity.nicknameProgress.setVisibility(View.GONE);
                ToastUtils.show(activity, activity.getString(R.string.post_failed));
                break;
        }
    }
}
