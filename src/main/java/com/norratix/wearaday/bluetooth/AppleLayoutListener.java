package com.norratix.wearaday.bluetooth;

import android.content.Intent;
import android.support.wearable.view.WatchViewStub;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bluetooth.v2.BLEServiceV2;

/**
 * Binds the iPhone connection screen's views once the stub has inflated them, shows the link's
 * current state, and starts the link's service when it does not run yet.
 */
class AppleLayoutListener implements WatchViewStub.OnLayoutInflatedListener {
    final AppleConActivity activity;

    AppleLayoutListener(AppleConActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        activity.titleView = (TextView) stub.findViewById(R.id.apple_title);
        activity.detailView = (TextView) stub.findViewById(R.id.apple_detail);
        activity.backgroundView = stub.findViewById(R.id.apple_background);
        // The whole screen takes the taps, and AppleConActivity handles them.
        stub.setOnClickListener(activity);
        // Shows the state the service already holds, 0 while no link runs, so the screen is
        // correct before the next change broadcast arrives.
        activity.updateState(BLEServiceV2.connectionState);
        // The service is started only when it is not already running.
        if (!activity.isServiceRunning()) {
            activity.startService(new Intent(activity, BLEServiceV2.class));
        }
    }
}
