package com.norratix.wearaday.bluetooth;

import android.view.View;

/**
 * The close icon of the pairing failure screen.
 */
class FailureCloseListener implements View.OnClickListener {
    final FailureActivity activity;

    FailureCloseListener(FailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes just this screen. Nothing about the link or the pairing changes here.
        activity.finish();
    }
}
