/*
 * Click listener that passes the click straight to the post edit activity's submitPost.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class SubmitPostClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    SubmitPostClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPost();
    }
}
