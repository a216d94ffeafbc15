/*
 * Receives the music-delete result for ZWearWatchService. When the remote music service reports a
 * deletion, it unbinds ZWearWatchService's musicConnection from its context, ending that music
 * binding. A failed deletion is ignored.
 */
package com.norratix.wearaday.service;

import com.norratix.wearaday.music.MusicDeleteCallbackStub;

class ZWearServiceCallback extends MusicDeleteCallbackStub {

    final ZWearServiceConnection zWearServiceConnection;

    ZWearServiceCallback(ZWearServiceConnection zWearServiceConnection) {
        this.zWearServiceConnection = zWearServiceConnection;
    }


    @Override
    public void onMusicDeleted(String musicId) {
        zWearServiceConnection.zWearWatchService.context.unbindService(zWearServiceConnection.zWearWatchService.musicConnection);

    }

    @Override
    public void onMusicDeleteFailed(String errorId) {

    }
}
