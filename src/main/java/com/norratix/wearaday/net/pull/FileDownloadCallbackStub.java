/*
 * Turns IFileDownloadCallback transactions from FileDownloadCallbackProxy back into calls on the
 * subclass. Codes 1 through 7 are contiguous, so onTransact checks the interface token once for
 * all of them and then dispatches by code.
 */
package com.norratix.wearaday.net.pull;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IFileDownloadCallback, implemented by the calling app.
 */
public abstract class FileDownloadCallbackStub extends Binder implements IFileDownloadCallback {
    static final String DESCRIPTOR = "com.norratix.wearaday.net.pull.IFileDownloadCallback";
    static final int TRANSACTION_onBlockComplete = 1;
    static final int TRANSACTION_onCompleted = 2;
    static final int TRANSACTION_onPaused = 3;
    static final int TRANSACTION_onError = 4;
    static final int TRANSACTION_onWarn = 5;
    static final int TRANSACTION_onPending = 6;
    static final int TRANSACTION_onProgress = 7;

    public FileDownloadCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A binder from this process is returned as the stub itself, a foreign one is wrapped in
     * FileDownloadCallbackProxy, and null gives null.
     */
    public static IFileDownloadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (localInterface instanceof IFileDownloadCallback) {
            return (IFileDownloadCallback) localInterface;
        }
        return new FileDownloadCallbackProxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // This range test relies on the seven codes being contiguous. Any code outside 1 to 7 goes
        // to Binder's default handling without a token check.
        if (code < TRANSACTION_onBlockComplete || code > TRANSACTION_onProgress) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_onBlockComplete:
                onBlockComplete();
                break;
            case TRANSACTION_onCompleted:
                onCompleted();
                break;
            case TRANSACTION_onPaused:
                // Java evaluates arguments left to right, so the first readLong is soFarBytes and
                // the second is totalBytes, matching FileDownloadCallbackProxy.sendBytes.
                onPaused(data.readLong(), data.readLong());
                break;
            case TRANSACTION_onError:
                onError(data.readString());
                break;
            case TRANSACTION_onWarn:
                onWarn();
                break;
            case TRANSACTION_onPending:
                onPending(data.readLong(), data.readLong());
                break;
            // After the range check, code 7 is the only code that can reach default, so default
            // stands for onProgress.
            default:
                onProgress(data.readLong(), data.readLong());
                break;
        }
        reply.writeNoException();
        return true;
    }
}
