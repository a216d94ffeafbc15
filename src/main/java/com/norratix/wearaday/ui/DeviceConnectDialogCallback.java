/*
 * Drives the connect step of a device dialog. The device list is refreshed when loading starts.
 * When loading finishes, the activity's progress dialog is shown if one exists, and then
 * connectDevice is called for the stored device.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.callback.LoadCallback;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;

class DeviceConnectDialogCallback implements LoadCallback {

    final WatchSelectorActivity activity;
    final WearableDeviceInfo device;

    DeviceConnectDialogCallback(WatchSelectorActivity activity, WearableDeviceInfo device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onLoadStart() {
        activity.refreshDevices();
    }

    @Override
    public void onLoadFinish() {
        if (activity.progressDialog != null) {
            activity.progressDialog.show();
        }
        activity.connectDevice(device);
    }
}
