/*
 * Watch face service that keeps a Wearable API client connected for its lifetime and returns a
 * fresh WatchFaceEngine, built around this service, whenever the system asks for an engine.
 */
package com.norratix.wearaday.watch;

import android.content.Context;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

public class WatchService extends CanvasWatchFaceService {

    Context context;
    GoogleApiClient apiClient = null;

    private void connectApiClient() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(Wearable.API).build();
        }

        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context must be set before connectApiClient, whose builder uses it; getContext returns
        // null until onCreate has run.
        context = WatchService.this;
        connectApiClient();
    }

    @Override
    public void onDestroy() {
        // Disconnects the client before the superclass tears the service down.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Each call gives a separate WatchFaceEngine instance.
     */
    @Override
    public CanvasWatchFaceService.Engine onCreateEngine() {
        return createWatchFaceEngine();
    }

    public Context getContext() {
        return context;
    }

    public WatchFaceEngine createWatchFaceEngine() {
        return new WatchFaceEngine(this);
    }
}
