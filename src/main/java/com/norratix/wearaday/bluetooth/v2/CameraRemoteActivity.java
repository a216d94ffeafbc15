/*
 * Camera remote screen that binds BLEServiceV2 while in the foreground and shows bitmaps it
 * delivers. onResume binds, and onPause unbinds only if isBound is set, then detaches the
 * listener. Received bitmaps are handed to BitmapDisplayTask on the UI thread.
 */
package com.norratix.wearaday.bluetooth.v2;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.widget.Button;
import android.widget.ImageView;

import com.norratix.wearaday.R;

/**
 * 相机遥控器
 *
 */
public class CameraRemoteActivity extends Activity implements BitmapListener {
    Button remoteButton;
    ImageView previewImage;
    BLEServiceV2 bleService;
    boolean isBound = false;
    private ServiceConnection serviceConnection = new RemoteServiceConnection(this);

    @Override
    public void onBitmapReceived(Bitmap bitmap) {
        // runOnUiThread lets this callback arrive on any thread, because the view update in
        // BitmapDisplayTask then runs on the UI thread.
        runOnUiThread(new BitmapDisplayTask(this, bitmap));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_remote);
        ((WatchViewStub) findViewById(R.id.watch_view_stub)).setOnLayoutInflatedListener(new CameraLayoutListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
            // Clearing the listener after unbinding stops the provider from calling back into this
            // activity while it is paused.
            bleService.getBitmapProvider().setBitmapListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, BLEServiceV2.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; each bind here is
        // matched by the unbind in onPause.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }
}
