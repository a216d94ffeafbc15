/*
 * Receives IDownloadCallback transactions and turns them back into calls on the subclass, as the
 * counterpart of DownloadCallbackProxy. Codes 1 to 4 and the argument types must match what the
 * proxy sends, so the two classes change together.
 */
package com.norratix.wearaday.net.pull;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IDownloadCallback, implemented by the calling app.
 */
public abstract class DownloadCallbackStub extends Binder implements IDownloadCallback {
    static final String DESCRIPTOR = "com.norratix.wearaday.net.pull.IDownloadCallback";
    static final int TRANSACTION_onFinished = 1;
    static final int TRANSACTION_onProgress = 2;
    static final int TRANSACTION_onError = 3;
    static final int TRANSACTION_onSuccess = 4;

    public DownloadCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the stub itself when the binder lives in this process, so calls skip marshalling.
     * Any other binder is wrapped in a DownloadCallbackProxy, and null stays null.
     */
    public static IDownloadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (localInterface instanceof IDownloadCallback) {
            return (IDownloadCallback) localInterface;
        }
        return new DownloadCallbackProxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // The interface query answers with the descriptor alone: no token check and no
            // no-exception header.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onFinished:
                // Each call first checks the token that DownloadCallbackProxy.obtain wrote; a
                // mismatch throws before the subclass method runs.
                data.enforceInterface(DESCRIPTOR);
                onFinished();
                break;
            case TRANSACTION_onProgress:
                data.enforceInterface(DESCRIPTOR);
                onProgress(data.readFloat());
                break;
            case TRANSACTION_onError:
                data.enforceInterface(DESCRIPTOR);
                onError(data.readString());
                break;
            case TRANSACTION_onSuccess:
                data.enforceInterface(DESCRIPTOR);
                onSuccess(data.readString());
                break;
            // Unknown codes go to Binder's own handling and return its result, so writeNoException
            // is skipped for them.
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }
}
