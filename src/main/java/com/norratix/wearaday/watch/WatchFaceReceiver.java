/*
 * Maps two broadcast actions onto the clock: the stop action halts its ticking, the start action
 * resumes it, and any other action does nothing.
 */
package com.norratix.wearaday.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops and starts the clock's ticking on request.
 */
class WatchFaceReceiver extends BroadcastReceiver {
    private final AnalogClock clock;

    WatchFaceReceiver(AnalogClock clock) {
        this.clock = clock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action strings are matched exactly as spelled here, so senders must use the
        // identical text.
        if ("com.norratix.wearaday.stopWachFace".equals(intent.getAction())) {
            clock.stopTicking();
        } else if ("com.norratix.wearaday.startWachFace".equals(intent.getAction())) {
            clock.startTicking();
        }
    }
}
