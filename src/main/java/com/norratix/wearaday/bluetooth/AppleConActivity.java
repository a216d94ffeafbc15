/*
 * Shows the watch's pairing-status screen for a phone connection. A ConnectionReceiver, registered
 * in onCreate for the state-change and connect-finish broadcasts, passes each state code and
 * optional PIN into updateState, which picks the title, detail text and background drawable.
 * onClick reads the shared BLEServiceV2.connectionState to choose between retrying, doing nothing
 * and closing. onDestroy unregisters the receiver and stops BLEServiceV2 unless the state is 9.
 */
package com.norratix.wearaday.bluetooth;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.WearStore;
import com.norratix.wearaday.bluetooth.v2.BLEServiceV2;
import com.norratix.wearaday.bluetooth.v2.BleCallback;
import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * 手机连接状态显示界面
 *
 */
public class AppleConActivity extends Activity implements View.OnClickListener {
    TextView titleView;
    TextView detailView;
    ConnectionReceiver receiver;
    View backgroundView;
    BleCallback bleCallback;

    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    boolean isAppleDevice = false;

    /**
     * PIN from the last broadcast, with -1 meaning none; ConnectionReceiver sets it before calling
     * updateState, which appends it once and then resets it.
     */
    int pairingKey = -1;

    @Override
    public void onClick(View view) {
        // State 8 (pair failed) ignores taps, 4 (paired) and 9 (pair success) close the screen,
        // and every other code, such as 5, broadcasts a request to try connecting again.
        switch (BLEServiceV2.connectionState) {
            default:
                sendBroadcast(new Intent("com.wearaday.IA_TRY_CONNECTING"));
                break;

            case 8:
                break;

            case 4:
            case 9:
                finish();
                break;

        }
    }

    public void onConnected() {
    }

    /**
     * 文字显示不同
     */
    final void updateState(int state) {
        // The views are filled in after the WatchViewStub layout inflates, so a state update that
        // arrives before all three exist is dropped rather than touching null views.
        if(backgroundView==null||detailView==null||titleView==null){
            return;
        }

        detailView.setVisibility(View.VISIBLE);
        String title = null;
        String detail = null;
        // Every state keeps the link icon except 9, which switches to the success icon.
        int defaultDraw = R.drawable.b_icon_link;
        switch (state) {
        case 4:
            title = getString(R.string.paired);
            detail = getString(R.string.ble_status_paired);
            break;
        case 5:
            title = getString(R.string.connectingAppleConstGuide);
            detail = getString(R.string.ios_details_default);
            break;
        case 6:
            title = getString(R.string.notification);
            detail = getString(R.string.keep_pairing);
            break;
        case 7:
            title = getString(R.string.conecting);
            detail = getString(R.string.ios_details_connecting);
            break;
        case 8:
            title = getString(R.string.pair_failed);
            detail = getString(R.string.ble_status_failed);
            break;
        case 9:
            defaultDraw = R.drawable.icon_success;
            title = getString(R.string.pair_success);
            detail = getString(R.string.ble_status_success);
            break;
        default:
            title = getString(R.string.connectingAppleConstGuide);
            detail = getString(R.string.ActivieConnGuide);
            break;

        }
        // Example: state 9 with key 123456 gives the success detail text followed by "PIN:123456";
        // the reset stops a later update without a key from showing the same PIN again.
        if (pairingKey != -1) {
            detail += ("PIN:" + pairingKey);
            pairingKey = -1;
        }
        detailView.setText(detail);
        titleView.setText(title);
        backgroundView.setBackgroundResource(defaultDraw);
    }

    final boolean isServiceRunning() {
        ActivityManager activitymanager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole running-service list.
        List<ActivityManager.RunningServiceInfo> listServiceInfo = activitymanager.getRunningServices(Integer.MAX_VALUE);
        boolean running = false;
        Iterator<ActivityManager.RunningServiceInfo> iterator = listServiceInfo.iterator();
        // Scans the running services and stops at the first whose class name matches BLEServiceV2;
        // an empty list leaves the result false.
        do {
            if (!iterator.hasNext()) {
                break;
            }
            if (!BLEServiceV2.class.getName().equals(iterator.next().service.getClassName())) {
                continue;
            }
            running = true;
            break;
        } while (true);
        return running;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearable);
        isAppleDevice = WearStore.isAppleDevice(this);
        ((WatchViewStub) findViewById(R.id.watch_view_stub)).setOnLayoutInflatedListener(new AppleLayoutListener(this));
        Log.d("BLE_wear", "-=-=-=-=-=-=-=-= onCreate -=-=-=-=-=-=-=-=-=");
        receiver = new ConnectionReceiver(this);
        IntentFilter intentfilter = new IntentFilter("com.wearaday.iphone.state.change");
        intentfilter.addAction("com.wearaday.iphone.connect.finish");
        // A high priority lets this receiver get ordered broadcasts of these actions before
        // lower-priority receivers.
        intentfilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(receiver, intentfilter);
    }

    protected void onDestroy() {
        super.onDestroy();
        Log.d("BLE_wear", "-=-=-=-=-=-=-=-= onDestroy -=-=-=-=-=-=-=-=-=");
        bluetoothAdapter = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Only when the state is 9 does BLEServiceV2 keep running after this screen closes; any
        // other state stops it.
        if (BLEServiceV2.connectionState != 9) {
            stopService(new Intent(this, BLEServiceV2.class));
        }
        Logger.e("Iphone connection onDestroy");
    }

}
