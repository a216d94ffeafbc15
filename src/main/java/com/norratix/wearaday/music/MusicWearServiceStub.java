/*
 * Service-side dispatcher for callback registration: transaction 1 checks the token, rebuilds the
 * callback from the received binder, reads the package name and hands both to registerCallback.
 * asInterface gives clients either the in-process object or a proxy around the binder.
 */
package com.norratix.wearaday.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MusicWearServiceStub extends Binder implements MusicWearService {

    public static MusicWearService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        
        IInterface localInterface = binder.queryLocalInterface("com.norratix.wearaday.music.IMusicWearService");
        if (localInterface != null && localInterface instanceof MusicWearService) {
            return (MusicWearService) localInterface;
        }
        
        return new MusicWearServiceProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.norratix.wearaday.music.IMusicWearService");
                return true;
                
            case 1:
                data.enforceInterface("com.norratix.wearaday.music.IMusicWearService");
                // The binder must be read before the string because the proxy writes it first;
                // reading out of order would misparse the Parcel.
                MusicDeleteCallback callback = MusicDeleteCallbackStub.asInterface(data.readStrongBinder());
                String packageName = data.readString();
                this.registerCallback(callback, packageName);
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
