/*
 * Forwards delete-result notifications across a process boundary: each method packs the interface
 * token and the music id into a Parcel, sends it to the held binder under a fixed transaction
 * code, and rethrows any exception the receiving side wrote back.
 */
package com.norratix.wearaday.music;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MusicDeleteCallbackProxy implements MusicDeleteCallback {
    private IBinder remote;

    MusicDeleteCallbackProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
    
    @Override
    public void onMusicDeleted(String musicId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        
        try {
            data.writeInterfaceToken("com.norratix.wearaday.music.IMusicDeleteCallback");
            data.writeString(musicId);
            
            // Code 1 must match the case the receiving stub dispatches to onMusicDeleted; flag 0
            // makes the call wait for the reply.
            this.remote.transact(1, data, reply, 0);
            
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onMusicDeleteFailed(String musicId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        
        try {
            data.writeInterfaceToken("com.norratix.wearaday.music.IMusicDeleteCallback");
            data.writeString(musicId);
            
            // Code 2 selects onMusicDeleteFailed on the receiving side.
            this.remote.transact(2, data, reply, 0);
            
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
