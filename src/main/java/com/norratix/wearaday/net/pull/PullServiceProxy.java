/*
 * Client side of the pull binder interface. Each method writes its arguments into a Parcel in a
 * fixed order and sends it to the remote stub under a transaction code. It then rethrows any
 * exception the stub recorded in the reply. The write order of every method must match the read
 * order in PullServiceStub.onTransact for the same code, or fields are misread. Parcels come from
 * the pool and are recycled in finally blocks, even when the call fails.
 */
package com.norratix.wearaday.net.pull;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

class PullServiceProxy implements IPullService {
    /**
     * Binder of the remote stub; every transaction goes through it, and asBinder returns it.
     */
    private IBinder remote;

    PullServiceProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void startFileDownload(IFileDownloadCallback fileCallback, String webUrl, String localPath) throws RemoteException {
        Parcel fileData = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The descriptor goes first because the stub checks it with enforceInterface before
            // reading anything else.
            fileData.writeInterfaceToken(PullServiceStub.DESCRIPTOR);
            // A null callback is written as a null binder, so the call does not fail here.
            fileData.writeStrongBinder(null != fileCallback ? fileCallback.asBinder() : null);
            fileData.writeString(webUrl);
            fileData.writeString(localPath);
            // Flags 0 makes this a two-way call, so the calling thread blocks until the stub's
            // onTransact returns.
            remote.transact(PullServiceStub.TRANSACTION_startFileDownload, fileData, reply, 0);
            // Rethrows an exception the stub wrote into the reply; on success the stub writes a
            // no-exception marker, and this returns normally.
            reply.readException();
        } finally {
            reply.recycle();
            fileData.recycle();
        }
    }

    @Override
    public void startDownload(IDownloadCallback callback, String url, String localPath, boolean continuing) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PullServiceStub.DESCRIPTOR);
            data.writeStrongBinder(null != callback ? callback.asBinder() : null);
            data.writeString(url);
            data.writeString(localPath);
            // Booleans travel as int 1 or 0; the stub treats any value other than zero as true.
            data.writeInt(continuing ? 1 : 0);
            remote.transact(PullServiceStub.TRANSACTION_startDownload, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void requestData(IGetDataCallback callback, String url, int accessId, String packageName, boolean async) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PullServiceStub.DESCRIPTOR);
            data.writeStrongBinder((null != callback) ? callback.asBinder() : null);
            data.writeString(url);
            // accessId is written before packageName; the stub reads them in that order.
            data.writeInt(accessId);
            data.writeString(packageName);
            data.writeInt(async ? 1 : 0);
            remote.transact(PullServiceStub.TRANSACTION_requestData, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void requestDataWithParams(IGetDataCallback callback, String url, Map params, int accessId, String packageName, boolean async) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PullServiceStub.DESCRIPTOR);
            data.writeStrongBinder((null != callback) ? callback.asBinder() : null);
            data.writeString(url);
            // writeMap uses Parcel's generic value encoding, so every key and value must be a type
            // Parcel can write. The stub reads the map back as a HashMap.
            data.writeMap(params);
            data.writeInt(accessId);
            data.writeString(packageName);
            data.writeInt(async ? 1 : 0);
            remote.transact(PullServiceStub.TRANSACTION_requestDataWithParams, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void requestDataMap(IGetDataCallback callback, String url, Map params, boolean async) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PullServiceStub.DESCRIPTOR);
            data.writeStrongBinder((null != callback) ? callback.asBinder() : null);
            data.writeString(url);
            // The map comes right after the URL; this transaction has no accessId or package name.
            data.writeMap(params);
            data.writeInt(async ? 1 : 0);
            remote.transact(PullServiceStub.TRANSACTION_requestDataMap, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
