/*
 * Marks the shared settings with onLoadFinish when the sync dialog is confirmed, then closes it
 * with the same animations as the cancel path.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.AppData;
import com.norratix.wearaday.R;

class SyncDialogConfirmListener implements View.OnClickListener {
    final CustomDialogActivity activity;

    SyncDialogConfirmListener(CustomDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppData.getInstance().settings.onLoadFinish();

        activity.finish();
        // Called right after finish, so this animation pair replaces the default exit transition.
        activity.overridePendingTransition(R.animator.sync_dialog_enter,
                R.animator.sync_dialog_exist);
    }
}
