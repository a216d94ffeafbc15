/*
 * Wraps a call to finish on WatchSelectorActivity in a Runnable, so the call can be scheduled or
 * posted.
 */
package com.norratix.wearaday.ui;

class FinishRunnable implements Runnable {

    final WatchSelectorActivity activity;

    FinishRunnable(WatchSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
