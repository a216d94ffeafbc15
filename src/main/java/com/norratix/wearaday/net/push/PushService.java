package com.norratix.wearaday.net.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norratix.wearaday.net.push.singalr.SignalRManager;

/**
 * The push binder for other apps and plugins: they subscribe to push topics and invoke hub methods through the
 * app's one hub connection, which SignalConnectionService keeps.
 */
public class PushService extends Service {

    SignalRManager manager;
    PushConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        // config is read from the manager once. If manager.config is replaced later, this field
        // keeps the old object.
        manager = SignalRManager.getInstance(this);
        config = manager.config;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PushServiceImpl(this);
    }
}
