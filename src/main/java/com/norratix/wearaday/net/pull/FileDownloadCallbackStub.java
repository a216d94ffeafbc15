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
    /**
     * The proxy writes this as the interface token, and onTransact checks it, so both sides must
     * use the same text.
     */
    static final String DESCRIPTOR = "com.norratix.wearaday.net.pull.IFileDownloadCallback";
    /**
     * These codes are the wire protocol shared with FileDownloadCallbackProxy. They must stay 1..7
     * without gaps, because onTransact range-checks codes against the first and last.
     */
    static final int TRANSACTION_onStart = 1;
    static final int TRANSACTION_onPause = 2;
    static final int TRANSACTION_onRetry = 3;
    static final int TRANSACTION_onError = 4;
    static final int TRANSACTION_onCancel = 5;
    static final int TRANSACTION_onProgress = 6;
    static final int TRANSACTION_onSpeedChanged = 7;

    public FileDownloadCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IFileDownloadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // In the same process this returns the stub itself, so calls run directly without
        // marshalling.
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
        // Codes outside 1..7, such as the system's own, fall through to Binder's default handling.
        if (code < TRANSACTION_onStart || code > TRANSACTION_onSpeedChanged) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_onStart:
                onStart();
                break;
            case TRANSACTION_onPause:
                onPause();
                break;
            case TRANSACTION_onRetry:
                // Java evaluates arguments left to right, so the first readLong is soFarBytes,
                // matching the proxy's write order.
                onRetry(data.readLong(), data.readLong());
                break;
            case TRANSACTION_onError:
                onError(data.readString());
                break;
            case TRANSACTION_onCancel:
                onCancel();
                break;
            case TRANSACTION_onProgress:
                onProgress(data.readLong(), data.readLong());
                break;
            // The range check above leaves only TRANSACTION_onSpeedChanged for this branch.
            default:
                onSpeedChanged(data.readLong(), data.readLong());
                break;
        }
        reply.writeNoException();
        return true;
    }
}
