package com.norratix.wearaday;

import android.os.AsyncTask;

import com.google.android.gms.wearable.DataEvent;

/**
 * Receives one chunk of a song the phone sends (/music_com) off the main thread; the watch's side
 * of utils.MusicSyncTask.
 */
class MusicSyncTask extends AsyncTask<DataEvent, Void, Void> {
    final DataReceivingService service;

    MusicSyncTask(DataReceivingService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(DataEvent... events) {
        // Only the first event passed to execute is handled; the work runs off the main thread.
        service.handleMusicReceived(events[0]);
        return null;
    }
}
