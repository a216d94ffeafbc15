/*
 * Runnable that moves the splash activity on by calling its startNextPage with itself.
 */
package com.norratix.wearaday.ui;

class SplashDelayTask implements Runnable {

    final SplashActivity owner;

    SplashDelayTask(SplashActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.startNextPage(owner);
    }
}
