/*
 * Client side of the IWatchSyncCallback binder interface. Each call writes the interface token and
 * the request into a parcel, then transacts with the remote binder under code 1 for changed or 2
 * for removed. Any exception the remote side wrote into the reply is thrown again here.
 */
package com.norratix.wearaday.sync;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

class WatchSyncCallbackProxy implements WatchSyncCallback {
    private IBinder remote;

    WatchSyncCallbackProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onDataChanged(DataMapRequest dataMap) throws RemoteException {
        send(1, dataMap);
    }

    @Override
    public void onDataRemoved(DataMapRequest dataMap) throws RemoteException {
        send(2, dataMap);
    }

    // The request is written after a flag: 1 when it is there, 0 for null.
    private void send(int code, DataMapRequest dataMap) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.norratix.wearaday.sync.IWatchSyncCallback");
            if (dataMap != null) {
                data.writeInt(1);
                dataMap.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Flags 0 make this a blocking call that waits for the reply; the codes must match
            // those the receiving stub dispatches on.
            this.remote.transact(code, data, reply, 0);

            reply.readException();
        } finally {
            // Both pooled parcels are recycled in finally, so they go back even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
