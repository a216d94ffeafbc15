/*
 * Opens CaptureActivity for a result under request code 1, so the search activity receives what it
 * returns. CLEAR_TOP removes any activities above an instance that is already running.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class CommunityScanClickListener implements View.OnClickListener {
    final CommunitySearchActivity activity;

    CommunityScanClickListener(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 1);
    }
}
