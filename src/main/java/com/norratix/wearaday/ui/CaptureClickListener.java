/*
 * Opens CaptureActivity for a result under request code 1 when tapped, so the result returns to
 * the fragment; FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing CaptureActivity
 * instead of stacking a new one.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class CaptureClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    CaptureClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(fragment.activity, CaptureActivity.class);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivityForResult(openCameraIntent, 1);
    }
}
