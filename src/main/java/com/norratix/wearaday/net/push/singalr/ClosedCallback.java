package com.norratix.wearaday.net.push.singalr;

import java.util.Timer;

/**
 * Schedules one reconnect attempt each time the connection closes.
 */
class ClosedCallback implements Runnable {
    final SignalRManager manager;

    ClosedCallback(SignalRManager manager) {
        this.manager = manager;
    }

    public void run() {
        // try to reconnect five seconds after the connection closed
        new Timer(false).schedule(new ReconnectTask(this), 5000);
    }
}
