/*
 * Binder callback for a received message, a connection, and a disconnection with an address.
 */
package com.norratix.wearaday;

import android.os.IInterface;
import android.os.RemoteException;

public interface IConnectionCallBack extends IInterface{
    void onMessage(String data) throws RemoteException;

    void onConnected() throws RemoteException;

    void onDisconnected(String address) throws RemoteException;

}
