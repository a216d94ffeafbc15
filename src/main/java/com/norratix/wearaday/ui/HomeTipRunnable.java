/*
 * Runs an update check for the home fragment's activity and marks the fragment's data as loaded.
 * Nothing happens while the activity is null.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.utils.UpdateChecker;

class HomeTipRunnable implements Runnable {
    final HomeFragment owner;

    HomeTipRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.activity != null) {
            UpdateChecker checker = UpdateChecker.getInstance(owner.activity, 0);
            checker.checkUpdate();
            owner.dataLoaded = true;
        }
    }
}
