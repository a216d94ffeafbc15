package com.norratix.wearaday.bluetooth.v2;

import android.graphics.Bitmap;

/**
 * Takes the camera preview frames that come over the iPhone link; they may come on any thread.
 */
public interface BitmapListener {
    /**
     * Implementations must move any view work onto the UI thread themselves.
     */
    void onBitmapReceived(Bitmap bitmap);
}
