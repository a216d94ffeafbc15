/*
 * Server-side binder base for the pull service. onTransact reads each call's arguments in the
 * order PullServiceProxy writes them and turns callback binders back into interfaces through the
 * matching callback stub. It then calls the abstract IPullService method, which a subclass such as
 * PullServiceImpl implements, and writes a no-exception marker. asInterface gives a client the
 * local object within the same process and a PullServiceProxy across processes.
 */
package com.norratix.wearaday.net.pull;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 这个类用于提供网络获取数据的功能
 * 1. 获取文件 filecallback  url filename;
 * 2. 获取网络数据 getdatacallback url param
 */
public abstract class PullServiceStub extends Binder implements IPullService {
    /**
     * The proxy writes this string first on every call and enforceInterface checks it here, so
     * both sides must use the same value. INTERFACE_TRANSACTION also returns it.
     */
    static final java.lang.String DESCRIPTOR = "com.norratix.wearaday.net.pull.IPullService";
    /**
     * Transaction codes shared with PullServiceProxy; they start at 1, the value of
     * IBinder.FIRST_CALL_TRANSACTION, and a change to any code must be made on both sides.
     */
    static final int TRANSACTION_startDownload = 1;
    static final int TRANSACTION_requestData = 2;
    static final int TRANSACTION_requestDataWithParams = 3;
    static final int TRANSACTION_requestDataMap = 4;
    static final int TRANSACTION_startFileDownload = 5;

    public PullServiceStub() {
        // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
        // returns it directly.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder from the same process gives the local object, so calls
     * run as plain method calls with no parceling. Anything else is wrapped in a proxy that
     * marshals the calls.
     */
    public static IPullService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IPullService)) {
                return new PullServiceProxy(iBinder);
            } else {
                return (IPullService) localInterface;
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // The system's descriptor query is answered without enforceInterface, since the caller
            // may not know the descriptor yet.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_startDownload: {
                // enforceInterface throws SecurityException if the token written by the caller
                // differs from DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                IDownloadCallback callback;
                callback = DownloadCallbackStub.asInterface(data.readStrongBinder());
                String url;
                url = data.readString();
                String localPath;
                localPath = data.readString();
                boolean continuing;
                // Any value other than zero reads as true, matching the 1 or 0 the proxy writes.
                continuing = 0 != data.readInt();
                this.startDownload(callback, url, localPath, continuing);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_requestData: {
                data.enforceInterface(DESCRIPTOR);
                IGetDataCallback callback;
                callback = GetDataCallbackStub.asInterface(data.readStrongBinder());
                String url;
                url = data.readString();
                int accessId;
                accessId = data.readInt();
                String packageName;
                packageName = data.readString();
                boolean async;
                async = 0 != data.readInt();
                this.requestData(callback, url, accessId, packageName, async);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_requestDataWithParams: {
                data.enforceInterface(DESCRIPTOR);
                IGetDataCallback callback;
                callback = GetDataCallbackStub.asInterface(data.readStrongBinder());
                String url;
                url = data.readString();
                java.util.HashMap params;
                // The map is read with this class's loader so any Parcelable values inside can be
                // resolved.
                ClassLoader cl = this.getClass().getClassLoader();
                params = data.readHashMap(cl);
                int accessId;
                accessId = data.readInt();
                String packageName;
                packageName = data.readString();
                boolean async;
                async = 0 != data.readInt();
                this.requestDataWithParams(callback, url, params, accessId, packageName, async);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_requestDataMap: {
                data.enforceInterface(DESCRIPTOR);
                IGetDataCallback callback;
                callback = GetDataCallbackStub.asInterface(data.readStrongBinder());
                String url;
                url = data.readString();
                java.util.HashMap params;
                ClassLoader cl = this.getClass().getClassLoader();
                params = data.readHashMap(cl);
                boolean async;
                async = 0 != data.readInt();
                this.requestDataMap(callback, url, params, async);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_startFileDownload: {
                data.enforceInterface(DESCRIPTOR);
                IFileDownloadCallback fileCallback;
                fileCallback = FileDownloadCallbackStub.asInterface(data.readStrongBinder());
                String webUrl;
                webUrl = data.readString();
                String localPath;
                localPath = data.readString();
                this.startFileDownload(fileCallback, webUrl, localPath);
                reply.writeNoException();
                break;
            }
            default: {
                // Codes this switch does not list are left to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
        // true reports that the transaction code was handled.
        return true;
    }
}
