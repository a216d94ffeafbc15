/*
 * Receiving side of the response-data binder interface. The constructor attaches this object under
 * the descriptor string, so a local caller's queryLocalInterface finds it. onTransact unmarshals
 * each call and forwards it to the subclass's sendRequest, registerCallback or isConnected.
 */
package com.norratix.wearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

public abstract class ResponseDataStub extends Binder implements ResponseDataInterface {

    public ResponseDataStub() {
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
            // Parcel layout is the descriptor token, an int flag (non-zero if a request follows),
            // the request, a callback binder, then an int read as the needResponse boolean; a
            // caller must write them in this order.
            case 1: {
                data.enforceInterface("com.norratix.wearable.IResponseDataService");
                DataMapRequest request;
                if ((0 != data.readInt())) {
                    request = DataMapRequest.CREATOR.createFromParcel(data);
                } else {
                    request = null;
                }
                com.norratix.wearable.ResultCallback2 callback;
                // The binder is wrapped through ResultCallbackStub.asInterface, so a remote
                // callback becomes a ResultCallbackProxy.
                callback = ResultCallbackStub.asInterface(data.readStrongBinder());
                boolean needResponse;
                needResponse = data.readInt() != 0;
                this.sendRequest(request, callback, needResponse);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.norratix.wearable.IResponseDataService");
                String packageName;
                packageName = data.readString();
                ResponseCallback receiver;
                receiver = ResponseCallbackStub.asInterface(data.readStrongBinder());
                this.registerCallback(packageName, receiver);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.norratix.wearable.IResponseDataService");
                boolean connected = this.isConnected();
                reply.writeNoException();
                // The reply carries no-exception first, then 1 for connected and 0 otherwise; the
                // caller must read them in that order.
                reply.writeInt(connected ? 1 : 0);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
