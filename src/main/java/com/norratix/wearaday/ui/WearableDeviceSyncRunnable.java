/*
 * Refreshes the home fragment's banner with the synced device info, passing that info through
 * unchanged, null included.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;

class WearableDeviceSyncRunnable implements Runnable {
    final HomeFragment owner;
    final WearableDeviceInfo info;

    WearableDeviceSyncRunnable(HomeFragment owner, WearableDeviceInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.refreshBanner(info);
    }
}
