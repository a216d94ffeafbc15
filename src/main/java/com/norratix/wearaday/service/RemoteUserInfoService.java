package com.norratix.wearaday.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands plugins the signed-in user through the IUserInfo binder (RemoteUserInfoStub).
 */
public class RemoteUserInfoService extends Service {

    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new RemoteUserInfoStub per bind, each given this service.
        return new RemoteUserInfoStub(this);
    }
}
