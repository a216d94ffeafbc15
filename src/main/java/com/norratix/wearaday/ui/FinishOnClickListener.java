/*
 * Closes WatchOperationActivity on a click and applies the sync dialog enter and exit animations.
 * overridePendingTransition is called right after finish so that it applies to this exit.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.R;

class FinishOnClickListener implements View.OnClickListener {

    final WatchOperationActivity activity;

    FinishOnClickListener(WatchOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.animator.sync_dialog_enter,
                R.animator.sync_dialog_exist);
    }
}
