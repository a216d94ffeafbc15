/*
 * Error handler for the service's first connect future; it only logs the error's message, so a
 * failed first connect is not retried from here.
 */
package com.norratix.wearaday.net.push.singalr;

import com.orhanobut.logger.Logger;

import microsoft.aspnet.signalr.client.ErrorCallback;

class ServiceErrorCallback implements ErrorCallback {
    final SignalConnectionService service;

    ServiceErrorCallback(SignalConnectionService service) {
        this.service = service;
    }

    public void onError(Throwable error) {
        Logger.e("------------------------>>>>> 连接失败:" + error.getMessage(), "PUSHLOG");
    }
}
