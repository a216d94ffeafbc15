/*
 * Receives the delete-result notifications on the implementing side: each incoming transaction is
 * checked for the interface token, its string argument is read, and the matching abstract callback
 * is invoked. asInterface turns a raw binder into a callback, returning the object itself when it
 * lives in the same process and a proxy otherwise.
 */
package com.norratix.wearaday.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MusicDeleteCallbackStub extends Binder implements MusicDeleteCallback {
    
    public MusicDeleteCallbackStub() {
        // Registering under this descriptor is what lets queryLocalInterface in asInterface find
        // this object for in-process callers.
        attachInterface(this, "com.norratix.wearaday.music.IMusicDeleteCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
    
    public static MusicDeleteCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        
        IInterface localInterface = binder.queryLocalInterface("com.norratix.wearaday.music.IMusicDeleteCallback");
        if (localInterface != null && localInterface instanceof MusicDeleteCallback) {
            return (MusicDeleteCallback) localInterface;
        }
        
        return new MusicDeleteCallbackProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.norratix.wearaday.music.IMusicDeleteCallback");
                return true;
                
            case 1:
                // enforceInterface throws if the caller's token differs, so a mismatched Parcel is
                // rejected before any argument is read.
                data.enforceInterface("com.norratix.wearaday.music.IMusicDeleteCallback");
                this.onMusicDeleted(data.readString());
                reply.writeNoException();
                return true;
                
            case 2:
                data.enforceInterface("com.norratix.wearaday.music.IMusicDeleteCallback");
                this.onMusicDeleteFailed(data.readString());
                reply.writeNoException();
                return true;
        }
        // Unknown codes fall to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
