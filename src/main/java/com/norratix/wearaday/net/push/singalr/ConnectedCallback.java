/*
 * Completes the start future with a null result once the hub reports connected, which runs its
 * done actions such as ServiceConnectedAction.
 */
package com.norratix.wearaday.net.push.singalr;

import microsoft.aspnet.signalr.client.SignalRFuture;

class ConnectedCallback implements Runnable {
    final SignalRManager manager;
    final SignalRFuture future;

    ConnectedCallback(SignalRManager manager, SignalRFuture future) {
        this.manager = manager;
        this.future = future;
    }

    public void run() {
        future.setResult(null);
    }
}
