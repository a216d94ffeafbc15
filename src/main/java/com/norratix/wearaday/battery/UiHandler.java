package com.norratix.wearaday.battery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * CleanActivity's timed steps: 2 (after the clean's flip) shows the result; 3 (after a result)
 * flips the card, which after the scan starts the clean.
 */
public class UiHandler extends Handler {
    private final CleanActivity activity;

    public UiHandler(CleanActivity activity) {
        // Uses the main looper, so showResult and toggleFlip touch views on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what code is ignored.
        if (msg.what == 2) {
            activity.showResult();
        } else if (msg.what == 3) {
            activity.toggleFlip();
        }
    }
}
