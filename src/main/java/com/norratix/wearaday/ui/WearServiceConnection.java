/*
 * Obtains the wear connection service when the home fragment binds to it, then starts talking to
 * the watch. If a transport is already connected, it requests watch info at once. Otherwise it
 * reads the saved Bluetooth address and registers the fragment as listener for that device, but
 * only if the device is paired. Disconnection is ignored.
 */
package com.norratix.wearaday.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.android.gms.service.ServiceBinder;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.orhanobut.logger.Logger;

class WearServiceConnection implements ServiceConnection {
    final HomeFragment owner;

    WearServiceConnection(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName comp, IBinder binder) {
        // The binder must be a ServiceBinder, because any other binder type makes this cast throw.
        owner.connectionService = ((ServiceBinder)binder).getService();
        if(owner.connectionService != null) {
            // 是否已经建立好的transport
            if((TransportClient.getInstance().isConnected())){
                WatchSyncUtils.sendWatchInfoRequest();
            }else{
                String address = (String) PersistentStore.get(owner.activity, String.class, "BluetoothMac", StorageType.SHARED_PREFERENCES, false);
                Logger.e("ZL registerConnection address = " + address, "NORRATIX");
                // An empty or missing stored address skips the Bluetooth path, so nothing is
                // registered until an address has been saved.
                if (!TextUtils.isEmpty(address)) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(address);
                    Logger.e("ZL BluetoothDevice state = " + remoteDevice.getBondState());
                    // A device that is unpaired or still bonding is left alone. Only BOND_BONDED
                    // leads to registration.
                    if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        owner.connectionService.registerListener(address,owner);
                    }
                }

            }
        }
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
