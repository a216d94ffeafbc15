package com.norratix.wearaday.bluetooth.v2;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.norratix.standin.IphoneEnd;

/**
 * The watch's BLE link to an iPhone: it keeps the link's state, tells the screens of each change
 * (broadcast com.wearaday.iphone.state.change with "state" and "key"), asks the link to connect on
 * com.wearaday.IA_TRY_CONNECTING, and hands on the camera preview frames. The radio and the
 * iPhone behind it are a device: IphoneEnd stands in for them.
 */
public class BLEServiceV2 extends Service implements BleCallback {
    /** The link's state as AppleConActivity shows it (4-9); 0 while no link runs. */
    public static int connectionState = 0;

    IphoneEnd radio;

    final BroadcastReceiver tryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered before radio is set, but onReceive runs on the main thread, which is busy
            // in onCreate until radio is assigned.
            radio.connect();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.wearaday.IA_TRY_CONNECTING");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the receiver is not exported, so only broadcasts from this app reach
            // it. Older versions use the two-argument form.
            registerReceiver(tryReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(tryReceiver, filter);
        }
        radio = new IphoneEnd(this);
        radio.start();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(tryReceiver);
        radio.close();
        // Reset so screens that read the static field see no link once the service is gone.
        connectionState = 0;
        super.onDestroy();
    }

    @Override
    public void onStateChanged(int state, int key) {
        connectionState = state;
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(new Intent("com.wearaday.iphone.state.change").setPackage(getPackageName())
                .putExtra("state", state).putExtra("key", key));
    }

    /** Where the preview frames come from. */
    public IphoneEnd getBitmapProvider() {
        return radio;
    }

    /** The camera remote's shutter: the iPhone takes a picture. */
    public void shutter() {
        radio.shutter();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service.
        return new LinkBinder();
    }

    /** Gives bound screens the service itself. */
    public class LinkBinder extends Binder {
        public BLEServiceV2 getService() {
            return BLEServiceV2.this;
        }
    }
}
