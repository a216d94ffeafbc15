/*
 * Marks the shared settings with onLoadStart, then closes the sync dialog activity with its custom
 * enter and exit animations.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.AppData;
import com.norratix.wearaday.R;

class SyncDialogCancelListener implements View.OnClickListener {
    final CustomDialogActivity activity;

    SyncDialogCancelListener(CustomDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppData.getInstance().settings.onLoadStart();

        activity.finish();
        // overridePendingTransition must come right after finish to apply to this closing
        // transition.
        activity.overridePendingTransition(R.animator.sync_dialog_enter,
                R.animator.sync_dialog_exist);
    }
}
