/*
 * Click listener that closes the post edit activity by calling finish on it.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    FinishClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
