/*
 * Binds the camera remote's preview image and button once the stub has inflated them, and turns
 * button taps into shutter calls on the bound BLE service.
 */
package com.norratix.wearaday.bluetooth.v2;

import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norratix.wearaday.R;

/**
 * Binds the camera remote's views once the stub has inflated them; its button is the shutter.
 */
class CameraLayoutListener implements WatchViewStub.OnLayoutInflatedListener, View.OnClickListener {
    final CameraRemoteActivity activity;

    CameraLayoutListener(CameraRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        activity.previewImage = (ImageView) stub.findViewById(R.id.preview_image);
        activity.remoteButton = (Button) stub.findViewById(R.id.remote_button);
        activity.remoteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // isBound is set only by RemoteServiceConnection, so taps before binding or after a
        // disconnect are ignored rather than reaching a null or stale service.
        if (activity.isBound) {
            activity.bleService.shutter();
        }
    }
}
