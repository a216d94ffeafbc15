/*
 * Reacts to a load dialog in WatchSelectorActivity. When loading starts it refreshes the device
 * list, and when loading finishes it asks FileUtils2 to uninstall the package named by message,
 * using the given context.
 */
package com.norratix.wearaday.ui;

import android.content.Context;

import com.norratix.wearaday.callback.LoadCallback;
import com.norratix.wearaday.utils.FileUtils2;

class ContextDialogCallback implements LoadCallback {

    final WatchSelectorActivity activity;
    final Context context;
    final String message;

    ContextDialogCallback(WatchSelectorActivity activity, Context context, String message) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onLoadStart() {
        activity.refreshDevices();
    }

    @Override
    public void onLoadFinish() {
        FileUtils2.uninstallPackage(context, message);
    }
}
