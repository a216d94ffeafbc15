/*
 * Timer task that calls disconnectGoogleApi on the fragment each time it fires, provided the
 * fragment was present when the task was built.
 */
package com.norratix.wearaday.ui;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    HomeFragment fragment;
    WeakReference<HomeFragment> fragmentRef;

    public RefreshTimerTask(HomeFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        if (fragmentRef.get() != null) {
            this.fragment = fragmentRef.get();
        }
    }

    @Override
    public void run() {
        if (fragment != null) {
            fragment.disconnectGoogleApi();
        }
    }
}
