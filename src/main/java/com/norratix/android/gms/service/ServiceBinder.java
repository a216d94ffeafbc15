/*
 * Local binder returned by ConnectionManagerService.onBind, so a client can call getService to
 * reach the service object directly.
 */
package com.norratix.android.gms.service;

import android.os.Binder;

public class ServiceBinder extends Binder {
   final ConnectionManagerService service;

    public ServiceBinder(ConnectionManagerService service) {
        this.service = service;
    }

    public ConnectionManagerService getService() {
        return service;
    }
}
