/*
 * Logger that SignalRManager passes into each hub connection it builds; the library calls log with
 * each message and its level.
 */
package com.norratix.wearaday.net.push.singalr;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;

class HubLogger implements Logger {

    final SignalRManager manager;

    HubLogger(SignalRManager manager) {
        this.manager = manager;
    }

    @Override
    public void log(String message, LogLevel logLevel) {
        if (logLevel == LogLevel.Critical) {
        }
    }


}
