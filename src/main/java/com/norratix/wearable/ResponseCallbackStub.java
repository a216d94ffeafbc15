/*
 * Receiving side of the ResponseCallback binder interface. asInterface turns an IBinder into a
 * ResponseCallback, and onTransact decodes incoming calls and runs onResponse on the subclass.
 */
package com.norratix.wearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

public abstract class ResponseCallbackStub extends Binder implements ResponseCallback {

    public static com.norratix.wearable.ResponseCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A binder living in this process yields its own object, so calls skip parceling; a remote
        // binder is wrapped in a ResponseCallbackProxy.
        IInterface iin = obj.queryLocalInterface("com.norratix.wearable.IResponseCallback");
        if ((iin != null) && (iin instanceof com.norratix.wearable.ResponseCallback)) {
            return (com.norratix.wearable.ResponseCallback) iin;
        }
        return new ResponseCallbackProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.norratix.wearable.IResponseCallback");
                return true;
            }
            case 1: {
                data.enforceInterface("com.norratix.wearable.IResponseCallback");
                DataMapRequest responseDataMap;
                // A leading int flags whether a DataMapRequest follows: zero means null, and
                // anything else means the parcelled request comes next.
                if (data.readInt() != 0) {
                    responseDataMap = DataMapRequest.CREATOR.createFromParcel(data);
                } else {
                    responseDataMap = null;
                }
                this.onResponse(responseDataMap);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
