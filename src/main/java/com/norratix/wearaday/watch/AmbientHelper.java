/*
 * Registers one receiver on the activity for the dream and screen broadcasts and turns each into
 * an AmbientCallback call. The same object also listens to the application's activity lifecycle.
 * When the attached activity is destroyed, it removes both registrations and reports the face as
 * removed.
 */
package com.norratix.wearaday.watch;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Tells a watch-face activity the watch's screen states: ambient (the watch dreams) is dim, the
 * screen turning on or the dream ending is awake, the screen turning off is off, and the activity
 * going away is the face being removed.
 */
public class AmbientHelper {

    public static void attach(Activity activity, Bundle savedInstanceState, AmbientCallback callback) {
        // One object serves as both the broadcast receiver and the lifecycle listener, so the
        // destroy hook can unregister exactly what attach registered.
        ScreenStateReceiver receiver = new ScreenStateReceiver(activity, callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DREAMING_STARTED);
        filter.addAction(Intent.ACTION_DREAMING_STOPPED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        activity.registerReceiver(receiver, filter);
        activity.getApplication().registerActivityLifecycleCallbacks(receiver);
    }

    static class ScreenStateReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
        final Activity activity;
        final AmbientCallback callback;

        ScreenStateReceiver(Activity activity, AmbientCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_DREAMING_STARTED.equals(action)) {
                callback.onScreenDim();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                callback.onScreenOff();
            } else {
                callback.onAwake();
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            // Lifecycle callbacks are application-wide, so every activity's destroy event arrives
            // here; only the attached activity's event is acted on.
            if (destroyed == activity) {
                activity.unregisterReceiver(this);
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                callback.onWatchFaceRemoved();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
