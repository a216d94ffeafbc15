/*
 * Timer job scheduled by ClosedCallback; after checking the connection state it restarts the hub
 * connection on the manager's stored transport and lets JoinAction rejoin.
 */
package com.norratix.wearaday.net.push.singalr;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {
    final ClosedCallback watcher;

    ReconnectTask(ClosedCallback watcher) {
        this.watcher = watcher;
    }

    public void run() {
        if (watcher.manager.hubConnection.getState().toString() != "Connected") {
            watcher.manager.hubConnection.start(watcher.manager.transport).done(new JoinAction(this));
        }
    }
}
