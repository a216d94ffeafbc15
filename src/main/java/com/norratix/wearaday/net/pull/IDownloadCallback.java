package com.norratix.wearaday.net.pull;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Events of a plain file download for the calling app; onFinished comes last, after onSuccess or onError.
 */
public interface IDownloadCallback extends IInterface {

    void onFinished() throws RemoteException;

    void onProgress(float progress) throws RemoteException;

    void onError(String error) throws RemoteException;

    void onSuccess(String absolutePath) throws RemoteException;
}
