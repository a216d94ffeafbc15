/*
 * Watches package install and removal broadcasts for WatchSelectorActivity. Additions are ignored.
 * On a removal it opens a follow-up app when one of two specific packages was removed, then
 * dismisses any progress dialog and refreshes the device list.
 */
package com.norratix.wearaday.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

class PackageChangeReceiver extends BroadcastReceiver {

    final WatchSelectorActivity activity;

    PackageChangeReceiver(WatchSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        String s = intent.getDataString();
        String pkg = null;
        // data string has the form "package:<name>"
        pkg = s.substring(s.indexOf(":") + 1, s.length());
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {

        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // Each of the two watched package names maps to its own app, which is launched through
            // openApp with a package name and an activity class name. Removing any other package
            // launches nothing.
            if (pkg.equals("com.google.android.wearable.app.cn")) {
                activity.openApp("com.norratix.activate.intl", "com.norratix.activate.intl.ui.NoviceActivity");
            } else if (pkg.equals("com.google.android.wearable.app")) {
                activity.openApp("com.norratix.watch", "com.norratix.watch.NoviceActivity");
            }
            Logger.e("getNodes pkg = " + pkg);
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }

            activity.refreshDevices();
        }
    }
}
