package com.norratix.wearaday.ui;

/**
 * Sends message 10000, then posts itself again to repeat every handlerDelay.
 */
class HomePeriodicTickRunnable implements Runnable {
    final HomeFragment owner;

    HomePeriodicTickRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.uiHandler.sendEmptyMessage(10000);
        owner.uiHandler.postDelayed(this, owner.handlerDelay);
    }
}
