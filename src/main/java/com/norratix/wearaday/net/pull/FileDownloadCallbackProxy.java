/*
 * Marshals each IFileDownloadCallback call into a blocking transaction on the calling app's
 * binder, using the codes and argument order that FileDownloadCallbackStub.onTransact reads back.
 * obtain starts every parcel with the interface token. sendBytes adds the two byte counts for the
 * paused, pending and progress events, and send transacts and recycles.
 */
package com.norratix.wearaday.net.pull;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IFileDownloadCallback: marshals each call into a transaction on the calling app's binder.
 */
class FileDownloadCallbackProxy implements IFileDownloadCallback {
    private final IBinder remote;

    FileDownloadCallbackProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onBlockComplete() throws RemoteException {
        send(FileDownloadCallbackStub.TRANSACTION_onBlockComplete, obtain());
    }

    @Override
    public void onCompleted() throws RemoteException {
        send(FileDownloadCallbackStub.TRANSACTION_onCompleted, obtain());
    }

    @Override
    public void onPaused(long soFarBytes, long totalBytes) throws RemoteException {
        sendBytes(FileDownloadCallbackStub.TRANSACTION_onPaused, soFarBytes, totalBytes);
    }

    @Override
    public void onError(String error) throws RemoteException {
        Parcel data = obtain();
        data.writeString(error);
        send(FileDownloadCallbackStub.TRANSACTION_onError, data);
    }

    @Override
    public void onWarn() throws RemoteException {
        send(FileDownloadCallbackStub.TRANSACTION_onWarn, obtain());
    }

    @Override
    public void onPending(long soFarBytes, long totalBytes) throws RemoteException {
        sendBytes(FileDownloadCallbackStub.TRANSACTION_onPending, soFarBytes, totalBytes);
    }

    @Override
    public void onProgress(long soFarBytes, long totalBytes) throws RemoteException {
        sendBytes(FileDownloadCallbackStub.TRANSACTION_onProgress, soFarBytes, totalBytes);
    }

    private Parcel obtain() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FileDownloadCallbackStub.DESCRIPTOR);
        return data;
    }

    /**
     * soFarBytes is written before totalBytes because the stub reads them in that order;
     * onPaused(40, 100) sends the token, then the longs 40 and 100.
     */
    private void sendBytes(int code, long soFarBytes, long totalBytes) throws RemoteException {
        Parcel data = obtain();
        data.writeLong(soFarBytes);
        data.writeLong(totalBytes);
        send(code, data);
    }

    /**
     * The transaction waits for the reply, and readException rethrows an exception the stub
     * reported. Both parcels are recycled in the finally even when the call fails.
     */
    private void send(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
