/*
 * Fails the start future with a hub connection error unless that future has already completed, so
 * later errors leave a finished connect result as it is.
 */
package com.norratix.wearaday.net.push.singalr;

import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.SignalRFuture;

class ConnectErrorCallback implements ErrorCallback {
    final SignalRManager manager;
    final SignalRFuture future;

    ConnectErrorCallback(SignalRManager manager, SignalRFuture future) {
        this.manager = manager;
        this.future = future;
    }

    public void onError(Throwable error) {
        if (!future.isDone()) {
            future.triggerError(error);
        }
    }
}
