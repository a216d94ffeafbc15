package com.norratix.wearaday.ui;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    HomeFragment activity;
    WeakReference<HomeFragment> activityRef;

    public RefreshTimerTask(HomeFragment a) {
        activityRef = new WeakReference<>(a);
        if (activityRef.get() != null) {
            activity = activityRef.get();
        }
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so disconnectGoogleApi is called off the UI thread.
        if (activity != null) {
            activity.disconnectGoogleApi();
        }
    }
}
