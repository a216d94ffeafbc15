package com.norratix.wearaday.net.pull;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Events of a plain file download for the calling app.
 */
public interface IDownloadCallback extends IInterface {

    void onStart() throws RemoteException;

    /**
     * Unlike IFileDownloadCallback, progress arrives as one float, not as byte counts.
     */
    void onProgress(float progress) throws RemoteException;

    void onError(String error) throws RemoteException;

    void onSuccess(String absolutePath) throws RemoteException;
}
