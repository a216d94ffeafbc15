/*
 * Binder callback that receives the result string of a request sent through the response-data
 * service.
 */
package com.norratix.wearable;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback2 extends IInterface {

    void onResult(String result) throws RemoteException;

}
