/*
 * Closes CaptureActivity when any button of the dialog it is attached to is pressed, since which
 * is not checked.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    ExitDialogListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
