/*
 * Bound service that hands out a ResponseDataBinder and, for its lifetime, runs one
 * ResponseReadThread that delivers queued transport responses to the registered callback. The
 * package name and callback fields are written by the binder's registerCallback and read by that
 * thread to choose which queue to drain.
 */
package com.norratix.android.gms.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.norratix.wearable.ResponseCallback;
import com.norratix.wearable.ResponseDataStub;

public class ResponseDataService extends Service {

    private ResponseDataStub binder = new ResponseDataBinder(this);

    private ResponseReadThread readThread;

    String packageName;
    ResponseCallback callback;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("ZWear_Trans", "ResponseDataService onCreate");
        // The thread starts before any client has registered; it keeps pausing until a queue for
        // the registered package name appears.
        if (readThread == null) {
            Log.e("ZWear_Trans", "responseReadThread packageName = " + packageName + " , callback = " + (callback == null));
            readThread = new ResponseReadThread(this);
            readThread.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (readThread != null) {
            // Interrupting ends the thread's loop, whether it is waiting in pause or blocked in
            // take.
            readThread.interrupt();
            readThread = null;
        }
        Log.e("ZWear_Trans", "ResponseDataService onDestroy");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
