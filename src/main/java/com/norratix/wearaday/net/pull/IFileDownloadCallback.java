package com.norratix.wearaday.net.pull;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Events of a resumable file download for the calling app, one for each of FileDownloader's listener events.
 */
public interface IFileDownloadCallback extends IInterface {

    void onBlockComplete() throws RemoteException;

    void onCompleted() throws RemoteException;

    void onPaused(long soFarBytes, long totalBytes) throws RemoteException;

    void onError(String error) throws RemoteException;

    void onWarn() throws RemoteException;

    void onPending(long soFarBytes, long totalBytes) throws RemoteException;

    void onProgress(long soFarBytes, long totalBytes) throws RemoteException;
}
