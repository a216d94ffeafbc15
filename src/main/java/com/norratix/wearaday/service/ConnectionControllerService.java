package com.norratix.wearaday.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.norratix.android.gms.service.ConnectionManagerService;
import com.norratix.wearaday.IConnectionCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watch connection for other apps (action com.norratix.wearaday.IConnectionManagerService):
 * ConnectionControllerBinder connects and disconnects by Bluetooth address through ConnectionManagerService
 * and reports to the registered callbacks.
 */
public class ConnectionControllerService extends Service {

    Context context;
    /**
     * Copy-on-write, so the list can be iterated while binder calls register or unregister
     * callbacks.
     */
    List<IConnectionCallBack> callbacks = new CopyOnWriteArrayList<>();
    ConnectionManagerService connectionManager;

    /**
     * Binding is asynchronous, so the manager is bound when this service is created, before a
     * client can ask for a connection.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        bindManagerService();
    }

    void bindManagerService() {
        // Each call binds through a new connection object. BIND_AUTO_CREATE starts the manager
        // service when it is not running.
        bindService(new Intent(this, ConnectionManagerService.class), new ControllerServiceConnection(this),
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them share this service's callbacks and manager
        // handle.
        return new ConnectionControllerBinder(this);
    }
}
