/*
 * Click listener that dismisses the post editor's nickname dialog if one has been created; with a
 * null dialog the click does nothing.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    DismissClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nicknameDialog != null) {
            activity.nicknameDialog.dismiss();
        }
    }
}
