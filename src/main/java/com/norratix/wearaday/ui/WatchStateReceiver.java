/*
 * Reacts to broadcasts about the paired watch and Bluetooth bonding for HomeFragment. A
 * watch-changed action calls onWatchChanged; a connection-status action refreshes the connected
 * state, the banner for the paired device and the plugin data, in that order; a bond change that
 * ends in BOND_NONE clears the saved Bluetooth address when it belongs to the device that lost its
 * bond.
 */
package com.norratix.wearaday.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;

class WatchStateReceiver extends BroadcastReceiver {

    final HomeFragment fragment;
    WatchStateReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped, so the equals calls below never run on null.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("com.norratix.wearaday.watch.changed")) {
            fragment.onWatchChanged();
        } else if (action.equals("com.norratix.wearaday.watch.info.to.change.connection.status")) {
            fragment.updateWatchConnected();
            fragment.refreshBanner(AppContext.getInstance().getPairedDeviceInfo());
            fragment.onPluginDataUpdated();
        } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (btDevice != null) {
                switch (btDevice.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        String mac = btDevice.getAddress();
                        String macSaved = (String) PersistentStore.get(
                                fragment.activity, String.class, "BluetoothMac", StorageType.SHARED_PREFERENCES, false);
                        // Both addresses must be non-empty and equal; unbonding any other device
                        // leaves the saved address untouched.
                        if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(macSaved) && mac.equals(macSaved)) {
                            PersistentStore.put(fragment.activity, "BluetoothMac", "", StorageType.SHARED_PREFERENCES);
                        }
                        break;
                }
            }
        }
    }
}
