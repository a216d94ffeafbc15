/*
 * Declares the calls a bound client makes on PullService's binder. Each call takes the callback
 * its results come back through: IFileDownloadCallback for resumable downloads, IDownloadCallback
 * for plain ones, and IGetDataCallback for text answers.
 */
package com.norratix.wearaday.net.pull;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Network requests and downloads offered to other apps over Binder (PullServiceStub / PullServiceProxy).
 */
public interface IPullService extends IInterface {

    void startFileDownload(IFileDownloadCallback fileCallback, String webUrl, String localPath) throws RemoteException;

    void startDownload(IDownloadCallback callback, String url, String localPath, boolean continuing) throws RemoteException;

    void requestData(IGetDataCallback callback, String url, int accessId, String packageName, boolean async) throws RemoteException;

    void requestDataWithParams(IGetDataCallback callback, String url, Map params, int accessId, String packageName, boolean async) throws RemoteException;

    /**
     * Unlike the two requests above, this one carries no access id or package name.
     */
    void requestDataMap(IGetDataCallback callback, String url, Map params, boolean async) throws RemoteException;
}
