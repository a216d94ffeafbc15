package com.norratix.wearaday.ui;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class TimeoutCheckTask extends TimerTask {

    HomeFragment activity;
    WeakReference<HomeFragment> activityRef;

    public TimeoutCheckTask(HomeFragment a) {
        activityRef = new WeakReference<>(a);
        // The fragment is copied into a strong field here, so the weak reference does not let it
        // be collected while this task lives.
        if (activityRef.get() != null) {
            activity = activityRef.get();
        }
    }

    @Override
    public void run() {
        if (null != activity) {
            // Once 5000 ms have passed since the last refresh, message 90 shows the timeout toast
            // and the task stops repeating.
            if (System.currentTimeMillis() - activity.fetchStartTime >= 5000) {
                activity.deviceSwitcher.sendEmptyMessage(90);
                this.cancel();
            }
        }
    }
}
