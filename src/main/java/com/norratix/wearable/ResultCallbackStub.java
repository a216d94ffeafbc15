/*
 * Receiving side of ResultCallback2. asInterface gives back the local object when the binder lives
 * in this process and a ResultCallbackProxy otherwise, and onTransact decodes transaction 1 and
 * calls onResult.
 */
package com.norratix.wearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ResultCallbackStub extends Binder implements ResultCallback2 {

    public static com.norratix.wearable.ResultCallback2 asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.norratix.wearable.IResultCallback");
        if ((iin != null) && (iin instanceof com.norratix.wearable.ResultCallback2)) {
            return (com.norratix.wearable.ResultCallback2) iin;
        }
        return new ResultCallbackProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.norratix.wearable.IResultCallback");
                return true;
            }
            case 1: {
                data.enforceInterface("com.norratix.wearable.IResultCallback");
                String result;
                // Reads the single string written by ResultCallbackProxy.onResult; a null string
                // from the caller arrives as null.
                result = data.readString();

                this.onResult(result);
                reply.writeNoException();
                return true;
            }
        }
        // Any other code goes to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
