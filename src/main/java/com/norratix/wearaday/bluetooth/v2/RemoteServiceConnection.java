/*
 * Takes the binder from BLEServiceV2, stores the service on the camera remote and registers the
 * remote for preview frames; a disconnect only clears the bound flag.
 */
package com.norratix.wearaday.bluetooth.v2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The camera remote's binding to BLEServiceV2: once bound, the remote takes the preview frames.
 */
class RemoteServiceConnection implements ServiceConnection {
    final CameraRemoteActivity activity;

    RemoteServiceConnection(CameraRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.bleService = ((BLEServiceV2.LinkBinder) service).getService();
        activity.isBound = true;
        // From here on, frames can reach the remote on any thread, as BitmapListener allows.
        activity.bleService.getBitmapProvider().setBitmapListener(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.isBound = false;
    }
}
