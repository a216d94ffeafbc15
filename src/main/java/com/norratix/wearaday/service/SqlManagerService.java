package com.norratix.wearaday.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Gives other apps the local and vibration app tables through SqlManagerStub
 * (com.norratix.wearaday.sql.ISqlManagerInterface).
 */
public class SqlManagerService extends Service {
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new SqlManagerStub per bind, each given this service.
        return new SqlManagerStub(this);
    }
}
