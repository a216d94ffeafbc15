/*
 * Declares the two notifications a caller receives over Binder when deleting a music item succeeds
 * or fails.
 */
package com.norratix.wearaday.music;

import android.os.IInterface;
import android.os.RemoteException;

// Callback interface for music deletion feedback
public interface MusicDeleteCallback extends IInterface {
    void onMusicDeleted(String musicId) throws RemoteException;
    void onMusicDeleteFailed(String musicId) throws RemoteException;
}
