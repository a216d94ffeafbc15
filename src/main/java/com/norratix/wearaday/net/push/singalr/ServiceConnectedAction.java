/*
 * Done action for the service's first connect: when the static hub proxy is set, it invokes the
 * hub's "Join" method with the user id string from UserUtils, then logs the join.
 */
package com.norratix.wearaday.net.push.singalr;

import com.norratix.wearaday.utils.UserUtils;
import com.orhanobut.logger.Logger;

import microsoft.aspnet.signalr.client.Action;

class ServiceConnectedAction implements Action<Void> {
    final SignalConnectionService service;

    ServiceConnectedAction(SignalConnectionService service) {
        this.service = service;
    }

    @Override
    public void run(Void obj) {
        onConnected(obj);
    }

    public void onConnected(Void obj) {
        if (SignalConnectionService.hubProxy != null) {
            SignalConnectionService.hubProxy.invoke("Join", UserUtils.getUserIdString(service.context));
        }
        Logger.e("------------------------>>>>> 连接成功 joined ", "PUSHLOG");
    }
}
