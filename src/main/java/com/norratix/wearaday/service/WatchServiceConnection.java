/*
 * Binding callback for WatchService's connection to the music service. On connect it wraps the
 * binder as MusicWearService and registers a WatchServiceCallback with WatchService's
 * deletedMusicId, so the deletion result reaches that callback, which then unbinds. Disconnection
 * is only logged.
 */
package com.norratix.wearaday.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.norratix.wearaday.music.MusicWearService;
import com.norratix.wearaday.music.MusicWearServiceStub;
import com.orhanobut.logger.Logger;

class WatchServiceConnection implements ServiceConnection {

    final WatchService watchService;

    WatchServiceConnection(WatchService watchService) {
        this.watchService = watchService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.e("MusicSync ServiceConnection!");
        MusicWearService musicWearService = MusicWearServiceStub.asInterface(service);
        // asInterface returns null for a null binder, and then nothing is registered.
        if (musicWearService != null) {
            try {
                musicWearService.registerCallback(new WatchServiceCallback(this),watchService.deletedMusicId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.e("MusicSync onServiceDisconnected!");
    }
}
