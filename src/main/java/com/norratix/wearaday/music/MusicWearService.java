/*
 * Remote call through which a client registers a delete-result callback with a package name.
 */
package com.norratix.wearaday.music;

import android.os.IInterface;
import android.os.RemoteException;

public interface MusicWearService extends IInterface {
    void registerCallback(MusicDeleteCallback callback, String packageName) throws RemoteException;
}
