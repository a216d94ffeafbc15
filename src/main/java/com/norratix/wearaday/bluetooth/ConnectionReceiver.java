/*
 * Routes broadcasts to the AppleConActivity it was built with, by matching the intent action.
 * State changes carry a state code and an optional PIN, which go into the activity's pairingKey
 * and updateState. A pairing request only stores its passkey, the connect-finish action closes the
 * activity, and null intents, empty actions and unknown actions are ignored.
 */
package com.norratix.wearaday.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * 手机连接状态显示BroadcastReceiver
 *
 */
public class ConnectionReceiver extends BroadcastReceiver {
    final AppleConActivity activity;

    public ConnectionReceiver(AppleConActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("com.norratix.wearaday.connected")) {
                    activity.onConnected();
                } else if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                    try {
                        // A pairing request without extras throws inside this try, and the catch
                        // leaves pairingKey as it was.
                        activity.pairingKey = intent.getExtras().getInt(BluetoothDevice.EXTRA_PAIRING_KEY);
                        Log.d("BLE_wear", "Passkey: " + activity.pairingKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("com.wearaday.iphone.state.change")) {
                    // A missing state falls back to 5 and a missing key to -1 (no PIN); the key is
                    // stored first so that this same updateState call can show it.
                    int state = intent.getIntExtra("state", 5);
                    activity.pairingKey = intent.getIntExtra("key", -1);
                    activity.updateState(state);
                } else if (action.equals("com.wearaday.iphone.connect.finish")) {
                    activity.finish();
                }
            }
        }
    }
}
