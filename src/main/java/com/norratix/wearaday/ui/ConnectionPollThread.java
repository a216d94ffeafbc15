package com.norratix.wearaday.ui;

class ConnectionPollThread extends Thread {

    /**
     * Never assigned here, so it must be set before start() or reconnectBluetooth throws.
     */
    HomeFragment fragment;

    @Override
    public void run() {
        // Tries to reconnect every 5000 ms until it is interrupted.
        while (true) {
            try {
                sleep(5000);
                fragment.reconnectBluetooth();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
