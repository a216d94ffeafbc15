/*
 * Closes the upgrade dialog without downloading anything or changing any stored state.
 */
package com.norratix.wearaday.utils;

import android.app.Dialog;
import android.view.View;

class UpgradeLaterListener implements View.OnClickListener {

    final UpdateChecker owner;
    final Dialog dialog;

    UpgradeLaterListener(UpdateChecker updateChecker, Dialog dialog) {
        owner = updateChecker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
