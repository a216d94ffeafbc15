/*
 * Stands in for a callback living in another process: each method writes the interface token and
 * one string into a parcel and sends it under the matching transaction code.
 */
package com.norratix.wearaday.net.pull;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IGetDataCallback: marshals each call into a transaction on the calling app's binder.
 */
class GetDataCallbackProxy implements IGetDataCallback {
    private final IBinder remote;

    GetDataCallbackProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onSuccess(String data) throws RemoteException {
        send(GetDataCallbackStub.TRANSACTION_onSuccess, data);
    }

    @Override
    public void onFailure(String error) throws RemoteException {
        send(GetDataCallbackStub.TRANSACTION_onFailure, error);
    }

    private void send(int code, String text) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(GetDataCallbackStub.DESCRIPTOR);
            data.writeString(text);
            // Flags 0 makes the call wait for the reply; readException rethrows an exception the
            // receiving side reported.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Parcels come from a shared pool and go back to it in every case.
            reply.recycle();
            data.recycle();
        }
    }
}
