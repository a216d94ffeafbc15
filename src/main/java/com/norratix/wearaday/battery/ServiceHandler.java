package com.norratix.wearaday.battery;

import android.os.Handler;
import android.os.Looper;

/**
 * BatteryService's handler on the main thread; nothing is posted to it.
 */
class ServiceHandler extends Handler {
    ServiceHandler(BatteryService service) {
        // Uses the main looper, so its messages run on the UI thread whichever thread creates it.
        super(Looper.getMainLooper());
    }
}
