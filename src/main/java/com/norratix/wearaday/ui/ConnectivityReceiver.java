package com.norratix.wearaday.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norratix.wearaday.utils.AppUtils;

/**
 * When the network comes back, installs the plugins whose download waited for it.
 */
class ConnectivityReceiver extends BroadcastReceiver {

    final HomeFragment fragment;

    ConnectivityReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast re-checks the network, so pending plugins stay pending until a broadcast
        // arrives while it is up.
        if (AppUtils.isNetworkAvailable(context)) {
            fragment.installPendingPlugins();
        }
    }
}
