/*
 * Receives login outcomes on the implementing side: after checking the token it reads the single
 * string argument and calls onLoginSuccess or onLoginFailure by transaction code. asInterface
 * wraps a raw binder in a proxy unless a local object registered under the same descriptor is
 * found.
 */
package com.norratix.wearaday.sync;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UserLoginCallbackStub extends Binder implements UserLoginCallback {
   
    public static UserLoginCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        
        // A local object is only returned when one was attached under this exact descriptor and
        // implements UserLoginCallback.
        IInterface localInterface = binder.queryLocalInterface("com.norratix.wearaday.sync.IUserLoginCallback");
        if (localInterface != null && localInterface instanceof UserLoginCallback) {
            return (UserLoginCallback) localInterface;
        }
        
        return new UserLoginCallbackProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.norratix.wearaday.sync.IUserLoginCallback");
                return true;
                
            case 1: // onLoginSuccess
                // enforceInterface throws on a token mismatch before the string is read.
                data.enforceInterface("com.norratix.wearaday.sync.IUserLoginCallback");
                String serviceName = data.readString();
                this.onLoginSuccess(serviceName);
                reply.writeNoException();
                return true;
                
            case 2: // onLoginFailure
                data.enforceInterface("com.norratix.wearaday.sync.IUserLoginCallback");
                String errorMessage = data.readString();
                this.onLoginFailure(errorMessage);
                reply.writeNoException();
                return true;
        }
        // Other codes use Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
