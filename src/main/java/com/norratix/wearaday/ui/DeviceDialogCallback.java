/*
 * Applies a chosen device once the dialog's load finishes: it selects the device with the flag
 * true and then refreshes the list, so the new selection is drawn. The load start does nothing.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.callback.LoadCallback;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;

class DeviceDialogCallback implements LoadCallback {

    final WatchSelectorActivity activity;
    final WearableDeviceInfo device;

    DeviceDialogCallback(WatchSelectorActivity activity, WearableDeviceInfo device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
        activity.selectDevice(device, true);
        activity.refreshDevices();
    }
}
