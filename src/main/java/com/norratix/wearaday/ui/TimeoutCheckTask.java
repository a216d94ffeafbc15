/*
 * Timer check that, once 5000 ms have passed since fragment.fetchStartTime, sends message 90 to
 * deviceSwitcher and cancels itself, so the timeout is reported once.
 */
package com.norratix.wearaday.ui;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class TimeoutCheckTask extends TimerTask {

    HomeFragment fragment;
    WeakReference<HomeFragment> fragmentRef;

    public TimeoutCheckTask(HomeFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        if (fragmentRef.get() != null) {
            this.fragment = fragmentRef.get();
        }
    }

    @Override
    public void run() {
        if (null != fragment) {
            // Example: with a start at 10000 ms, a run at 14999 ms does nothing and a run at 15000
            // ms fires.
            if (System.currentTimeMillis() - fragment.fetchStartTime >= 5000) {
                fragment.deviceSwitcher.sendEmptyMessage(90);
                this.cancel();
            }
        }
    }
}
