package com.norratix.wearaday;

/**
 * Lets the screen sleep again once keepAwake's time is up.
 */
class WakeRunnable implements Runnable {
    final DataReceivingService service;

    WakeRunnable(DataReceivingService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The check keeps release() from throwing when the lock is no longer held.
        if (service.wakeLock.isHeld()) {
            service.wakeLock.release();
        }
    }
}
