package com.norratix.wearaday.bluetooth.v2;

import android.graphics.Bitmap;

/**
 * Shows a preview frame on the camera remote (run on the UI thread).
 */
class BitmapDisplayTask implements Runnable {
    final CameraRemoteActivity activity;
    final Bitmap bitmap;

    BitmapDisplayTask(CameraRemoteActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // previewImage is null until the layout is inflated, so frames arriving before then are
        // dropped.
        if (activity.previewImage != null) {
            activity.previewImage.setImageBitmap(bitmap);
        }
    }
}
