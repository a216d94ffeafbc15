/*
 * Dispatches sync service transactions to the abstract methods: code 1 starts a sync, code 2
 * stores a login callback and code 3 returns the status as an int. Incoming binders are turned
 * into callbacks through the callback stubs' asInterface, so each arrives as a local object or a
 * proxy.
 */
package com.norratix.wearaday.sync;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

public abstract class WatchSyncServiceStub extends Binder implements WatchSyncService {

    public WatchSyncServiceStub() {
        // Attaching under this descriptor lets in-process lookups by the same string return this
        // object directly.
        attachInterface(this, "com.norratix.wearaday.sync.IWatchSyncService");
    }
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                data.enforceInterface("com.norratix.wearaday.sync.IWatchSyncService");
                DataMapRequest dataMap = null;
                // The map is optional: a zero flag leaves it null, otherwise its CREATOR reads it
                // before the callback binder that follows.
                if (data.readInt() != 0) {
                    dataMap = DataMapRequest.CREATOR.createFromParcel(data);
                }
                // A null binder yields a null callback, which startSync receives as is.
                WatchSyncCallback syncCallback = WatchSyncCallbackStub.asInterface(data.readStrongBinder());
                this.startSync(dataMap, syncCallback);
                reply.writeNoException();
                return true;
            }
            
            case 2: {
                data.enforceInterface("com.norratix.wearaday.sync.IWatchSyncService");
                UserLoginCallback callback = UserLoginCallbackStub.asInterface(data.readStrongBinder());
                this.setLoginCallback(callback);
                reply.writeNoException();
                return true;
            }
            
            case 3: {
                data.enforceInterface("com.norratix.wearaday.sync.IWatchSyncService");
                int status = this.getSyncStatus();
                // The marker precedes the int, so callers read the exception slot first and then
                // the status.
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            }
            
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.norratix.wearaday.sync.IWatchSyncService");
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
