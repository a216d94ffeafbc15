/*
 * Receiving side of the IConnectionCallBack Binder interface: a subclass implements the three
 * callbacks. onTransact matches each incoming code, checks the interface token, reads any string
 * argument and calls the matching method. asInterface turns a received IBinder into an
 * IConnectionCallBack: it returns the local object when the binder belongs to this process, and
 * otherwise wraps it in ConnectionCallBackProxy.
 */
package com.norratix.wearaday;

import android.os.Binder;

public abstract class ConnectionCallBackStub extends Binder implements IConnectionCallBack {

    /**
     * Registers itself, so that asInterface gives a local callback back as itself (and it can be
     * unregistered) instead of a new proxy.
     */
    public ConnectionCallBackStub() {
        this.attachInterface(this, "com.norratix.wearaday.IConnectionCallBack");
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    public static com.norratix.wearaday.IConnectionCallBack asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface("com.norratix.wearaday.IConnectionCallBack");
        // The local object comes back as itself, so the same callback instance reaches both
        // register and unregister.
        if (((iin != null) && (iin instanceof com.norratix.wearaday.IConnectionCallBack))) {
            return ((com.norratix.wearaday.IConnectionCallBack) iin);
        }
        return new ConnectionCallBackProxy(obj);
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                // Answers the descriptor query, so callers can check which interface this binder
                // serves.
                reply.writeString("com.norratix.wearaday.IConnectionCallBack");
                return true;
            }
            case TRANSACTION_onMessage: {
                // Rejects parcels that were not written with this interface token.
                data.enforceInterface("com.norratix.wearaday.IConnectionCallBack");
                String _arg0;
                _arg0 = data.readString();
                this.onMessage(_arg0);
                // Writes the success marker that the calling side reads before it returns.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onConnected: {
                data.enforceInterface("com.norratix.wearaday.IConnectionCallBack");
                this.onConnected();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onDisconnected: {
                data.enforceInterface("com.norratix.wearaday.IConnectionCallBack");
                String _arg0;
                _arg0 = data.readString();
                this.onDisconnected(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * The sending side must use the same codes; onDisconnected is +1 and onConnected is +2, which
     * is not the order they are declared in.
     */
    static final int TRANSACTION_onMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onDisconnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
}
