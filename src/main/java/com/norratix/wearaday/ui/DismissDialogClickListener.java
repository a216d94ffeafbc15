/*
 * Click handler that dismisses the activity's nickname dialog.
 */
package com.norratix.wearaday.ui;

import android.view.View;

/**
 * 关闭昵称编辑框
 */
class DismissDialogClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;

    DismissDialogClickListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check makes the click do nothing when no nickname dialog has been created.
        if (activity.nicknameDialog != null) {
            activity.nicknameDialog.dismiss();
        }
    }
}
