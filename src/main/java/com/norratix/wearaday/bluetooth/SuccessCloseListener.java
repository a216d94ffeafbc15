package com.norratix.wearaday.bluetooth;

import android.view.View;

/**
 * The close icon of the pairing success screen.
 */
class SuccessCloseListener implements View.OnClickListener {
    final SuccessActivity activity;

    SuccessCloseListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes just this screen. Nothing about the link or the pairing changes here.
        activity.finish();
    }
}
