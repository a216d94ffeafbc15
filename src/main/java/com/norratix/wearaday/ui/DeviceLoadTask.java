/*
 * Parses the device list JSON in the background through the activity's parseDeviceList. Then, on
 * the main thread, it notifies the list of the change and hides the loading view.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

class DeviceLoadTask extends AsyncTask<String, Integer, Void> {

    final WatchSelectorActivity activity;

    DeviceLoadTask(WatchSelectorActivity activity) {
        this.activity = activity;
    }

    protected Void loadDevicesInBackground(String... deviceListJsonStr) {

        // Only the first string is parsed. A null or empty argument array skips parsing, but the
        // loading view is still hidden afterwards.
        if (deviceListJsonStr != null && deviceListJsonStr.length > 0) {
            activity.parseDeviceList(deviceListJsonStr[0]);
        }

        return null;
    }

    protected void onDevicesLoaded(Void result) {
        super.onPostExecute(result);

        activity.notifyDeviceListChanged();
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(String[] params) {
        return loadDevicesInBackground(params);
    }

    @Override
    protected void onPostExecute(Void data) {
        onDevicesLoaded(data);
    }
}
