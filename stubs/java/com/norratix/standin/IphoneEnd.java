/*
 * Stand-in for the watch's BLE radio and the iPhone at its far end (a device that can't be had here). The app's
 * BLEServiceV2 starts it and hears from it through BleCallback; what the iPhone and its user do comes in through
 * its public methods, as a test or a run calls them:
 *   start()              the radio advertises: 4 when the iPhone is already bonded, else 5 (open the iPhone app)
 *   connect()            the watch asks to connect (IA_TRY_CONNECTING): 7 connecting
 *   requestPairing(pin)  the iPhone asks to pair: 6, with the PIN to show
 *   confirm(accepted)    the user answers on the iPhone: 9 connected and bonded, or 8 failed
 *   sendPreview(bitmap)  the iPhone's camera sends a preview frame, on the caller's thread, to the listener
 *   shutter()            the watch presses the shutter: the iPhone takes a picture (counted in pictures)
 */
package com.norratix.standin;

import android.graphics.Bitmap;

import com.norratix.wearaday.bluetooth.v2.BitmapListener;
import com.norratix.wearaday.bluetooth.v2.BleCallback;

public class IphoneEnd {
    static boolean bonded;
    private final BleCallback callback;
    private BitmapListener listener;
    private boolean open;
    public int pictures;

    public IphoneEnd(BleCallback callback) {
        this.callback = callback;
    }

    public void start() {
        open = true;
        report(bonded ? 4 : 5, -1);
    }

    public void connect() {
        report(7, -1);
    }

    public void requestPairing(int pin) {
        report(6, pin);
    }

    public void confirm(boolean accepted) {
        bonded = accepted;
        report(accepted ? 9 : 8, -1);
    }

    public void setBitmapListener(BitmapListener listener) {
        this.listener = listener;
    }

    public void sendPreview(Bitmap bitmap) {
        BitmapListener l = listener;
        if (open && l != null) {
            l.onBitmapReceived(bitmap);
        }
    }

    public void shutter() {
        if (open) {
            pictures++;
        }
    }

    public void close() {
        open = false;
    }

    private void report(int state, int key) {
        if (open) {
            callback.onStateChanged(state, key);
        }
    }
}
