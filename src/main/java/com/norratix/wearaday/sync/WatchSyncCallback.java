/*
 * Declares the notifications a sync caller receives when a data map changes or is removed.
 */
package com.norratix.wearaday.sync;

import android.os.IInterface;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

public interface WatchSyncCallback extends IInterface {
    void onDataChanged(DataMapRequest dataMap) throws RemoteException;
    void onDataRemoved(DataMapRequest dataMap) throws RemoteException;
}
