/*
 * Sync service calls: start a sync with a data map and callback, set a login callback, read a
 * status.
 */
package com.norratix.wearaday.sync;

import android.os.IInterface;
import android.os.RemoteException;

import com.norratix.model.DataMapRequest;

public interface WatchSyncService extends IInterface {
    void startSync(DataMapRequest dataMap, WatchSyncCallback callback) throws RemoteException;
    void setLoginCallback(UserLoginCallback callback);//设置登录回调
    int getSyncStatus();
}
