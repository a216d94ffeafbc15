package com.norratix.wearaday;

import android.os.Handler;

/**
 * DataReceivingService's handler on the thread that made the service.
 */
class MessageHandler extends Handler {
    final DataReceivingService service;

    MessageHandler(DataReceivingService service) {
        // Uses the constructing thread's Looper, so that thread must have one.
        this.service = service;
    }
}
