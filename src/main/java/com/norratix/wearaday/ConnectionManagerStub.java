/*
 * Receiving side of the IConnectionManager Binder interface, under the descriptor
 * "com.norratix.wearaday.IConnectionManagerService". onTransact checks the token and reads a
 * string for connect and disconnect, or a binder for the callback methods. It then calls the
 * subclass's method and writes the success marker. Codes it does not know go to Binder's default
 * handling.
 */
package com.norratix.wearaday;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ConnectionManagerStub extends Binder implements IConnectionManager{
    public ConnectionManagerStub() {
        this.attachInterface(this, "com.norratix.wearaday.IConnectionManagerService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException  {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.norratix.wearaday.IConnectionManagerService");
                return true;
            }
            case TRANSACTION_connect: {
                data.enforceInterface("com.norratix.wearaday.IConnectionManagerService");
                String _arg0;
                _arg0 = data.readString();
                this.connect(_arg0);
                // Nothing follows the success marker, because all four methods return void.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_registerCallback: {
                data.enforceInterface("com.norratix.wearaday.IConnectionManagerService");
                IConnectionCallBack _arg0;
                // A callback from this process comes back as the same object; a callback from
                // another process gets a new proxy on each call.
                _arg0 = ConnectionCallBackStub.asInterface(data.readStrongBinder());
                this.registerCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_disconnect: {
                data.enforceInterface("com.norratix.wearaday.IConnectionManagerService");
                String _arg0;
                _arg0 = data.readString();
                this.disconnect(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterCallback: {
                data.enforceInterface("com.norratix.wearaday.IConnectionManagerService");
                IConnectionCallBack _arg0;
                _arg0 = ConnectionCallBackStub.asInterface(data.readStrongBinder());
                this.unregisterCallback(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Codes 0 to 3 follow the order connect, registerCallback, disconnect, unregisterCallback; a
     * caller using other numbers reaches a different method.
     */
    static final int TRANSACTION_connect = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_disconnect = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);
}
