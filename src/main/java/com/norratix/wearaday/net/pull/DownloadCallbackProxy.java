/*
 * Turns each IDownloadCallback call into a blocking binder transaction on the calling app's
 * binder. obtain writes the interface token that DownloadCallbackStub checks, and each method then
 * adds its one argument. send transacts with the stub's code for that method and rethrows any
 * exception the reply carries.
 */
package com.norratix.wearaday.net.pull;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IDownloadCallback: marshals each call into a transaction on the calling app's binder.
 */
class DownloadCallbackProxy implements IDownloadCallback {
    private final IBinder remote;

    DownloadCallbackProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onFinished() throws RemoteException {
        send(DownloadCallbackStub.TRANSACTION_onFinished, obtain());
    }

    @Override
    public void onProgress(float progress) throws RemoteException {
        Parcel data = obtain();
        data.writeFloat(progress);
        send(DownloadCallbackStub.TRANSACTION_onProgress, data);
    }

    @Override
    public void onError(String error) throws RemoteException {
        Parcel data = obtain();
        data.writeString(error);
        send(DownloadCallbackStub.TRANSACTION_onError, data);
    }

    @Override
    public void onSuccess(String absolutePath) throws RemoteException {
        Parcel data = obtain();
        data.writeString(absolutePath);
        send(DownloadCallbackStub.TRANSACTION_onSuccess, data);
    }

    private Parcel obtain() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DownloadCallbackStub.DESCRIPTOR);
        return data;
    }

    /**
     * Flags 0 makes the call wait for the reply, and readException throws whatever the other
     * side's onTransact reported. The finally recycles both parcels whether the call returns or
     * throws, so a caller must not use data after send.
     */
    private void send(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
