/*
 * Receives data-map change and removal notifications on the implementing side. Each transaction
 * checks the token, reads an optional DataMapRequest and passes it to onDataChanged or
 * onDataRemoved; asInterface returns a local callback when one is registered under the descriptor
 * and a WatchSyncCallbackProxy otherwise.
 */
package com.norratix.wearaday.sync;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

public abstract class WatchSyncCallbackStub extends Binder implements WatchSyncCallback {

    public static WatchSyncCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        
        IInterface localInterface = binder.queryLocalInterface("com.norratix.wearaday.sync.IWatchSyncCallback");
        if (localInterface != null && localInterface instanceof WatchSyncCallback) {
            return (WatchSyncCallback) localInterface;
        }
        
        return new WatchSyncCallbackProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.norratix.wearaday.sync.IWatchSyncCallback");
                return true;
                
            case 1:
                data.enforceInterface("com.norratix.wearaday.sync.IWatchSyncCallback");
                DataMapRequest changedDataMap = null;
                // An int flag precedes the object: zero means the sender wrote no map, and the
                // callback then receives null without reading further.
                if (data.readInt() != 0) {
                    // The CREATOR reads the map's fields right after the flag, so the sender must
                    // write flag then object.
                    changedDataMap = DataMapRequest.CREATOR.createFromParcel(data);
                }
                this.onDataChanged(changedDataMap);
                reply.writeNoException();
                return true;
                
            case 2:
                data.enforceInterface("com.norratix.wearaday.sync.IWatchSyncCallback");
                DataMapRequest removedDataMap = null;
                // Same flag-then-object layout as code 1; a zero flag delivers null to
                // onDataRemoved.
                if (data.readInt() != 0) {
                    removedDataMap = DataMapRequest.CREATOR.createFromParcel(data);
                }
                this.onDataRemoved(removedDataMap);
                reply.writeNoException();
                return true;
        }
        // Other codes use Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
