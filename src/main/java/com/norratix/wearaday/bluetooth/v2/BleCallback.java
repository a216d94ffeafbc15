package com.norratix.wearaday.bluetooth.v2;

/**
 * What the BLE link reports to its service: the iPhone link's state (4 paired, 5 waiting for the
 * iPhone, 6 pairing with a PIN, 7 connecting, 8 failed, 9 connected) and the PIN, or -1 for none.
 */
public interface BleCallback {
    /**
     * key is -1 whenever there is no PIN to show.
     */
    void onStateChanged(int state, int key);
}
