package com.norratix.wearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

/**
 * Decodes incoming transactions in a fixed field order. A caller's proxy must write the same
 * fields in the same order.
 */
public abstract class ResponseDataStub extends Binder implements ResponseDataInterface {

    public ResponseDataStub() {
        // Lets queryLocalInterface return this object to same-process callers.
        this.attachInterface(this, "com.norratix.wearable.IResponseDataService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.norratix.wearable.IResponseDataService");
                return true;
            }
            case 1: {
                data.enforceInterface("com.norratix.wearable.IResponseDataService");
                DataMapRequest _arg0;
                // Code 1 layout: an int marker (0 means a null request), then the request parcel,
                // then the callback binder, then an int for needResponse (nonzero means true).
                if ((0 != data.readInt())) {
                    _arg0 = DataMapRequest.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                com.norratix.wearable.ResultCallback2 _arg1;
                // A null binder yields a null callback.
                _arg1 = ResultCallbackStub.asInterface(data.readStrongBinder());
                boolean _arg2;
                _arg2 = data.readInt() != 0;
                this.sendRequest(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.norratix.wearable.IResponseDataService");
                String _arg0;
                // Code 2 layout: the package name string, then the callback binder.
                _arg0 = data.readString();
                ResponseCallback _arg1;
                _arg1 = ResponseCallbackStub.asInterface(data.readStrongBinder());
                this.registerCallback(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.norratix.wearable.IResponseDataService");
                boolean _result = this.isConnected();
                reply.writeNoException();
                // The exception header comes first, then 1 or 0 for connected, so the caller must
                // call readException() before readInt().
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
