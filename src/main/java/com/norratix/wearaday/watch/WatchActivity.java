/*
 * Full-screen analog clock whose face data is chosen by a watch id, and which switches the clock
 * between dark and normal drawing as ambient callbacks arrive. A saved id from the "watch"
 * preferences is applied on create, and changeWatchFace applies a new one; an empty id or
 * "default" leaves the clock without new WatchData. A face change receiver and a Wearable API
 * client are set up in onCreate and released in onDestroy. The clock ticks only between onResume
 * and onPause.
 */
package com.norratix.wearaday.watch;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norratix.wearaday.R;
import com.norratix.wearaday.WearStore;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.io.File;

public class WatchActivity extends Activity implements AmbientCallback {
    AnalogClock clockView;
    FaceChangeReceiver faceReceiver;
    /**
     * Sentinel id meaning no custom face; an id equal to it, or an empty one, never creates
     * WatchData.
     */
    private final String defaultWatchId = "default";
    private boolean screenDimmed = false;

    /**
     * Clears every file in the new id's face folder before saving the id; listFiles gives null
     * when the folder is missing, which skips the delete loop. For "default" the id is still
     * saved, but the clock keeps the data it already had.
     */
    final void changeWatchFace(String newWatchId) {
        String fileString = ResourceUtils.getFaceDir(newWatchId);
        File file = new File(fileString);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        ResourceUtils.saveWatchId(newWatchId);

        if (!TextUtils.isEmpty(newWatchId)
                && !defaultWatchId.equals(newWatchId)) {
            WatchData watchData = new WatchData(newWatchId);
            clockView.setWatchData(watchData);

        }
    }

    GoogleApiClient apiClient = null;

    /**
     * Builds the client once and reuses it afterwards; connect is only requested when the client
     * is not already connected.
     */
    private void connectApiClient() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API).build();
        }

        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    private void loadSavedWatch() {
        // The clock view is looked up here, so this must run after setContentView and before any
        // other use of clockView.
        clockView = (AnalogClock) findViewById(R.id.clock);
        SharedPreferences preferences = getSharedPreferences("watch", MODE_PRIVATE);
        String watchId = preferences.getString("id", defaultWatchId);
        if (!TextUtils.isEmpty(watchId)
                && !defaultWatchId.equals(watchId)) {
            WatchData watchData = new WatchData(watchId);
            clockView.setWatchData(watchData);
        }
    }


    private void updateClockMode() {
        Log.d("WatchActivity", "updating UI - mScreenDim = " + screenDimmed);

        // Leaving the dim state also passes the current time to the clock as its ambient exit
        // time.
        if (screenDimmed) {
            clockView.setIsDark(true);
        } else {
            clockView.setIsDark(false);
            clockView.setExitAmbientModeTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onScreenDim() {
        Log.d("WatchActivity", "onScreenDim()");
        screenDimmed = true;
        updateClockMode();
    }

    @Override
    public void onAwake() {
        Log.d("WatchActivity", "onAwake()");
        screenDimmed = false;
        updateClockMode();
    }

    @Override
    public void onWatchFaceRemoved() {
        Log.d("WatchActivity", "onWatchFaceRemoved()");
        // Only the flag changes here; the clock keeps its current mode until the next callback
        // that calls updateClockMode.
        screenDimmed = true;
    }

    @Override
    public void onScreenOff() {
        Log.d("WatchActivity", "onScreenOff()");
        screenDimmed = true;
        updateClockMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch);
        loadSavedWatch();
        AmbientHelper.attach(this, savedInstanceState, this);

        faceReceiver = new FaceChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The receiver is registered at high priority for two custom actions and unregistered in
        // onDestroy.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("norratix.face.change.cn");
        filter.addAction("norratix.face.change.data");
        registerReceiver(faceReceiver, filter);
        connectApiClient();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (faceReceiver != null) {
            unregisterReceiver(faceReceiver);
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ticking stops while paused and restarts in onResume, so the clock does not update in the
        // background.
        clockView.stopTicking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clockView.startTicking();
        WearStore.register(this);
    }
}
