/*
 * Whoever sends message 0 to this handler gets clock.tick() run on the main looper; any other
 * message code is ignored.
 */
package com.norratix.wearaday.watch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the clock's ticks (message 0) on the main thread.
 */
class TickHandler extends Handler {
    private final AnalogClock clock;

    TickHandler(AnalogClock clock) {
        super(Looper.getMainLooper());
        this.clock = clock;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            clock.tick();
        }
    }
}
