/*
 * Client-side forwarder for callback registration: it writes the token, the callback's binder and
 * the package name, sends transaction 1 and rethrows any remote exception.
 */
package com.norratix.wearaday.music;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MusicWearServiceProxy implements MusicWearService {
    private IBinder remote;

    MusicWearServiceProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
    
    @Override
    public void registerCallback(MusicDeleteCallback callback, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        
        try {
            data.writeInterfaceToken("com.norratix.wearaday.music.IMusicWearService");
            // A null callback is sent as a null binder; the receiving stub then passes null to
            // registerCallback.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            data.writeString(packageName);
            
            this.remote.transact(1, data, reply, 0);
            
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
