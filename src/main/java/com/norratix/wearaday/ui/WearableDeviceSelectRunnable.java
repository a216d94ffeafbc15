/*
 * Refreshes the home banner with the selected device info, or with the fallback info when the
 * selection is null. It then notifies the fragment that plugin data has changed.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;

class WearableDeviceSelectRunnable implements Runnable {
    final HomeFragment owner;
    final WearableDeviceInfo info;
    final WearableDeviceInfo fallbackInfo;

    WearableDeviceSelectRunnable(HomeFragment owner,
                                 WearableDeviceInfo selectedInfo,
                                 WearableDeviceInfo fallbackDeviceInfo) {
        this.owner = owner;
        this.info = selectedInfo;
        this.fallbackInfo = fallbackDeviceInfo;
    }

    @Override
    public void run() {
        if(info != null) {
            owner.refreshBanner(info);
        } else {
            owner.refreshBanner(fallbackInfo);
        }

        // Runs after either banner refresh, so the plugin data update follows the banner in both
        // branches.
        owner.onPluginDataUpdated();
    }
}
