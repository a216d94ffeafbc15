/*
 * Handles taps on the watch selector's device list. It skips invalid positions and entries of type
 * 1, stores the tapped entry as selectedDevice, and then takes one of three paths: a first
 * selection is saved and applied, a tap on the current device goes to onSameDeviceClicked, and a
 * tap on any other device goes to onOtherDeviceClicked.
 */
package com.norratix.wearaday.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.utils.AppUtils;
import com.norratix.wearaday.utils.ItemClickListener;
import com.orhanobut.logger.Logger;

class DeviceItemClickListener implements ItemClickListener {

    final WatchSelectorActivity activity;

    DeviceItemClickListener(WatchSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Only entries whose type is not 1 get past this check and are cast to WearableDeviceInfo
        // below.
        if (activity.deviceList.get(position).getType() == 1) {
            return;
        }
        activity.selectedDevice = (WearableDeviceInfo) activity.deviceList.get(position);
        String deviceInfo = activity.gson.toJson(activity.selectedDevice);
        Logger.e("deviceInfo first = " + AppUtils.getSelected());
        // While the selected flag is set, the device is saved as JSON and made current in
        // AppContext, and the flag is cleared, so later taps take the comparison branches.
        if (AppUtils.getSelected()) {
            AppUtils.setDevice(deviceInfo);
            AppContext.getInstance().setDeviceInfo(activity.selectedDevice);
            AppUtils.setSelected(false);
            activity.onDeviceSelected();
        } else if (AppContext.getInstance().getDeviceInfo().getId() == activity.selectedDevice.getId()) {
            activity.onSameDeviceClicked(activity.selectedDevice);
        } else {
            activity.onOtherDeviceClicked(activity.selectedDevice);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
