/*
 * Base for a callback object that receives IGetDataCallback calls; subclasses implement onSuccess
 * and onFailure, and onTransact unpacks incoming parcels into those calls.
 */
package com.norratix.wearaday.net.pull;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IGetDataCallback, implemented by the calling app.
 */
public abstract class GetDataCallbackStub extends Binder implements IGetDataCallback {
    static final String DESCRIPTOR = "com.norratix.wearaday.net.pull.IGetDataCallback";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onFailure = 2;

    public GetDataCallbackStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IGetDataCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder is used directly with no parceling; any other binder, including
        // one registered under a different descriptor, is wrapped in a proxy.
        IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (localInterface instanceof IGetDataCallback) {
            return (IGetDataCallback) localInterface;
        }
        return new GetDataCallbackProxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onSuccess:
                // Rejects parcels whose interface token does not match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                onSuccess(data.readString());
                break;
            case TRANSACTION_onFailure:
                data.enforceInterface(DESCRIPTOR);
                onFailure(data.readString());
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        // Paired with readException on the sending side.
        reply.writeNoException();
        return true;
    }
}
