/*
 * Stand-in for Google Play services' wearable API (Play services and the watch are a host program and
 * a device that these machines lack): the base of the app's listener services. DataApi starts a
 * subclass with an Intent naming a data event, and onStartCommand hands that event to onDataChanged on
 * the main thread. Peer events reach NodeApi listeners only. Written from the callers.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Collections;

public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DataEvent event = intent == null ? null : DataApi.takeEvent(intent.getIntExtra(DataApi.EXTRA_EVENT, 0));
        if (event != null) {
            // Runs on the main thread here; Play services calls onDataChanged on a worker thread.
            onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
        }
        return START_NOT_STICKY;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }
}
