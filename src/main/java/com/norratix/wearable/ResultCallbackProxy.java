/*
 * Caller side of ResultCallback2. onResult parcels the descriptor token and the string and makes
 * transaction 1 on the remote binder, which ResultCallbackStub decodes in the same order.
 */
package com.norratix.wearable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ResultCallbackProxy implements ResultCallback2 {
    private IBinder remote;

    ResultCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public void onResult(String result) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.norratix.wearable.IResultCallback");
            data.writeString(result);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
