package com.norratix.wearaday.net.pull;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The answer of a data request, as text, for the calling app.
 */
public interface IGetDataCallback extends IInterface {

    /**
     * Each method sends one string over Binder through the same path.
     */
    void onSuccess(String data) throws RemoteException;

    void onFailure(String error) throws RemoteException;
}
