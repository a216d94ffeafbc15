/*
 * Calling side of IResponseCallback over a binder: onResponse packs the interface token and the
 * request into a Parcel, makes transaction 1 and waits for the reply.
 */
package com.norratix.wearable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

class ResponseCallbackProxy implements ResponseCallback {
    private IBinder remote;

    ResponseCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public void onResponse(DataMapRequest responseDataMap) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.norratix.wearable.IResponseCallback");
            // A 1 or 0 flag comes before the request, so the receiving side knows whether a
            // request follows or the response was null.
            if (responseDataMap != null) {
                data.writeInt(1);
                responseDataMap.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
