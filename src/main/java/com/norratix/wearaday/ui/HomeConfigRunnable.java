/*
 * Refreshes the home banner from the app's current device info, then tells the fragment that its
 * plugin data has changed.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.AppContext;

class HomeConfigRunnable implements Runnable {
    final HomeFragment owner;

    HomeConfigRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshBanner(AppContext.getInstance().getDeviceInfo());
        owner.onPluginDataUpdated();
    }
}
