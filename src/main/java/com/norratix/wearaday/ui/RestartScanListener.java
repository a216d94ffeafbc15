/*
 * Restarts the camera preview on CaptureActivity's cameraManager each time its view is clicked.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class RestartScanListener implements View.OnClickListener {

    final CaptureActivity activity;

    RestartScanListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraManager.restartPreview();
    }
}
