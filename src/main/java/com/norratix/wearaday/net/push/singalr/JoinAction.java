/*
 * After a reconnect succeeds, invokes the hub's "Join" method with the user id string from
 * UserUtils, reaching the hub proxy through the task's closed-callback and its manager.
 */
package com.norratix.wearaday.net.push.singalr;

import com.norratix.wearaday.utils.UserUtils;

import microsoft.aspnet.signalr.client.Action;

class JoinAction implements Action<Void> {
    final ReconnectTask reconnectTask;

    JoinAction(ReconnectTask reconnectTask) {
        this.reconnectTask = reconnectTask;
    }

    @Override
    public void run(Void obj) {
        onReconnected(obj);
    }

    public void onReconnected(Void obj) {
        reconnectTask.watcher.manager.hubProxy.invoke("Join", UserUtils.getUserIdString(SignalRManager.appContext));
    }
}
