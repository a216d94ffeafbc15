package com.norratix.wearaday;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.orhanobut.logger.Logger;

/**
 * Once a received song is in the media store, looks up the id it got there.
 */
class MusicScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    final DataReceivingService service;
    final String name;
    final String path;
    final int musicId;

    MusicScanCallback(DataReceivingService service, String name, String path, int musicId) {
        this.service = service;
        this.name = name;
        this.path = path;
        this.musicId = musicId;
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        // Queries by the path given at construction rather than scannedPath.
        int id = service.queryMusicId(path);
        // Logs both ids so that the phone's music id can be matched to the media store's.
        Logger.e("MusicListActivity scanned music " + name + " phone id:" + musicId + " media id:" + id, "NORRATIX");
    }
}
