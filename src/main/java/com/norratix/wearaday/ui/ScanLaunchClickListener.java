/*
 * Click handler that starts the capture activity for a result with request code 1, clearing any
 * activities above an existing instance of it first.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class ScanLaunchClickListener implements View.OnClickListener {

    final SearchActivity owner;

    ScanLaunchClickListener(SearchActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        Intent zxingIntent = new Intent();
        zxingIntent.setClass(owner, CaptureActivity.class);
        zxingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivityForResult(zxingIntent, 1);

    }
}
