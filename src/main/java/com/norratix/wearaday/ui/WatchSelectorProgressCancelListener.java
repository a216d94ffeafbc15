/*
 * Listens for cancellation of the watch selector's progress dialog. Its onCancel body is empty, so
 * cancelling runs no extra code.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class WatchSelectorProgressCancelListener implements android.content.DialogInterface.OnCancelListener {

    final WatchSelectorActivity activity;

    WatchSelectorProgressCancelListener(WatchSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
