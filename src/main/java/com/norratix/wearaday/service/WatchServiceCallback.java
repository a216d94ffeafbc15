/*
 * Receives the music-delete result for WatchService. Once the remote music service reports a
 * deletion, it unbinds WatchService's musicConnection from its context, ending that music binding.
 * Failures are ignored.
 */
package com.norratix.wearaday.service;

import com.norratix.wearaday.music.MusicDeleteCallbackStub;

class WatchServiceCallback extends MusicDeleteCallbackStub {

    final WatchServiceConnection watchServiceConnection;

    WatchServiceCallback(WatchServiceConnection watchServiceConnection) {
        this.watchServiceConnection = watchServiceConnection;
    }


    @Override
    public void onMusicDeleted(String musicId) {
        watchServiceConnection.watchService.context.unbindService(watchServiceConnection.watchService.musicConnection);

    }

    @Override
    public void onMusicDeleteFailed(String errorId) {

    }
}
