package com.norratix.wearaday.net.pull;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Events of a resumable file download for the calling app.
 */
public interface IFileDownloadCallback extends IInterface {

    void onStart() throws RemoteException;

    void onPause() throws RemoteException;

    /**
     * onRetry, onProgress and onSpeedChanged all send soFarBytes, then totalBytes, in that order.
     */
    void onRetry(long soFarBytes, long totalBytes) throws RemoteException;

    void onError(String error) throws RemoteException;

    void onCancel() throws RemoteException;

    void onProgress(long soFarBytes, long totalBytes) throws RemoteException;

    void onSpeedChanged(long soFarBytes, long totalBytes) throws RemoteException;
}
