/*
 * Toggles the camera torch from CaptureActivity's flash button. Each click flips three things
 * together, so they stay in step: the flashOn flag, the button's background image and the torch
 * state in cameraManager.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.R;

class FlashlightToggleListener implements View.OnClickListener {

    final CaptureActivity activity;

    FlashlightToggleListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.flashOn) {
            activity.flashOn = false;
            activity.flashButton.setBackgroundResource(R.drawable.light);
            activity.cameraManager.setTorch(false);
        } else {
            activity.flashOn = true;
            activity.flashButton.setBackgroundResource(R.drawable.light_selected);
            activity.cameraManager.setTorch(true);
        }
    }
}
