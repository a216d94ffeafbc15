package com.norratix.wearaday;

import android.os.AsyncTask;

import com.google.android.gms.wearable.DataEvent;

/**
 * Receives a face the phone sent (/face_cn) off the main thread.
 */
class FaceSyncTask extends AsyncTask<DataEvent, Void, Void> {
    final DataReceivingService service;

    FaceSyncTask(DataReceivingService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(DataEvent... events) {
        // Only the first event passed to execute is handled, off the main thread.
        service.handleFaceChange(events[0]);
        return null;
    }
}
