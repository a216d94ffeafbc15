/*
 * Adapts a transport ResultListener to the client's binder callback. TransportClient reports the
 * result string here, and it is passed on to the ResultCallback2, or dropped when that callback is
 * null.
 */
package com.norratix.android.gms.service;

import android.os.RemoteException;

import com.norratix.android.gms.transport.bluetooth.ResultListener;
import com.norratix.wearable.ResultCallback2;

class ResultForwarder implements ResultListener {
    final ResponseDataBinder binder;
    final com.norratix.wearable.ResultCallback2 callback;

    ResultForwarder(ResponseDataBinder binder, com.norratix.wearable.ResultCallback2 callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        try {
            if (callback != null) {
                callback.onResult(result);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
