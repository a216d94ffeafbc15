/*
 * Binder interface through which the service pushes each response DataMapRequest back to the
 * registering client.
 */
package com.norratix.wearable;

import android.os.IInterface;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

public interface ResponseCallback extends IInterface {

    void onResponse(DataMapRequest responseDataMap) throws RemoteException;

}
