/*
 * Sends login outcomes to a remote receiver: each method writes the token and one string,
 * transacts on the held binder with a fixed code, and rethrows any exception the receiver wrote
 * into the reply.
 */
package com.norratix.wearaday.sync;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class UserLoginCallbackProxy implements UserLoginCallback {
    private IBinder remote;

    UserLoginCallbackProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
    
    @Override
    public void onLoginSuccess(String serviceName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        
        try {
            data.writeInterfaceToken("com.norratix.wearaday.sync.IUserLoginCallback");
            data.writeString(serviceName);
            
            // Code 1 must match the receiving stub's onLoginSuccess case; flag 0 makes the call
            // block until the reply arrives.
            this.remote.transact(1, data, reply, 0);
            
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onLoginFailure(String errorMessage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        
        try {
            data.writeInterfaceToken("com.norratix.wearaday.sync.IUserLoginCallback");
            data.writeString(errorMessage);
            
            // Code 2 maps to onLoginFailure on the receiving side.
            this.remote.transact(2, data, reply, 0);
            
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
