package com.norratix.wearaday.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * The watch-face service's engine. It draws the saved face, the built-in one or a downloaded one,
 * with the AnalogClock the watch screen uses: once each tick interval of the face while it is
 * visible, and again when a new face arrives.
 */
public class WatchFaceEngine extends CanvasWatchFaceService.Engine {
    final WatchService service;
    final AnalogClock clock;
    final Handler tickHandler = new Handler(Looper.getMainLooper());
    final Runnable tick = new Tick();
    final BroadcastReceiver faceReceiver = new FaceReceiver();

    public WatchFaceEngine(WatchService service) {
        // The engine is an inner class of CanvasWatchFaceService, so it is bound to this service
        // instance.
        service.super();
        this.service = service;
        clock = new AnalogClock(service.getContext());
        // Loaded before the first draw, so the first frame already shows the saved face.
        loadFace();
    }

    /** The same face WatchActivity shows: the id in the preferences "watch", "default" built in. */
    void loadFace() {
        String id = service.getSharedPreferences("watch", Context.MODE_PRIVATE).getString("id", "default");
        // An empty or "default" id leaves the clock's current face in place.
        if (!TextUtils.isEmpty(id) && !"default".equals(id)) {
            clock.setWatchData(new WatchData(id));
        }
    }

    @Override
    public void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        IntentFilter filter = new IntentFilter("norratix.face.change.cn");
        // From API 33 a receiver for a non-system broadcast must say whether it is exported; not
        // exported admits only this app's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            service.registerReceiver(faceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            service.registerReceiver(faceReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the tick chain first, so no invalidate runs after teardown.
        tickHandler.removeCallbacks(tick);
        service.unregisterReceiver(faceReceiver);
        super.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Removing before posting keeps a single tick chain when visibility is reported twice in a
        // row.
        tickHandler.removeCallbacks(tick);
        if (visible) {
            tickHandler.post(tick);
        }
    }

    @Override
    public void onDraw(Canvas canvas, Rect bounds) {
        // Laid out each frame, so the clock follows the surface size.
        clock.layout(0, 0, bounds.width(), bounds.height());
        clock.updateTime();
        canvas.drawColor(Color.BLACK);
        clock.draw(canvas);
    }

    private class Tick implements Runnable {
        @Override
        public void run() {
            invalidate();
            // Reschedules itself; the chain ends only through removeCallbacks on hiding or
            // destroy.
            tickHandler.postDelayed(this, clock.interval);
        }
    }

    private class FaceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are not read; the new id comes from the preferences.
            loadFace();
            invalidate();
        }
    }
}
