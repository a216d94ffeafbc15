/*
 * Each of the three callbacks goes through call, which writes the token, then at most one string,
 * makes a blocking transaction and rethrows what the remote side reports.
 */
package com.norratix.wearaday;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calling side of IConnectionCallBack over a binder, as handed out by
 * ConnectionCallBackStub.asInterface. The transaction codes are the stub's.
 */
class ConnectionCallBackProxy implements IConnectionCallBack {
    private IBinder remote;

    ConnectionCallBackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public void onMessage(String data) throws RemoteException {
        // The string may be null; it is still written, so the stub always finds an argument for
        // this code.
        call(ConnectionCallBackStub.TRANSACTION_onMessage, true, data);
    }

    @Override
    public void onConnected() throws RemoteException {
        // No argument is written, so the stub must read nothing after the token for this code.
        call(ConnectionCallBackStub.TRANSACTION_onConnected, false, null);
    }

    @Override
    public void onDisconnected(String address) throws RemoteException {
        call(ConnectionCallBackStub.TRANSACTION_onDisconnected, true, address);
    }

    /**
     * withArgument separates no argument from a null argument, since writeString(null) still puts
     * a value in the parcel.
     */
    private void call(int code, boolean withArgument, String argument) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.norratix.wearaday.IConnectionCallBack");
            if (withArgument) {
                data.writeString(argument);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // In finally, so both parcels go back to the pool even when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
