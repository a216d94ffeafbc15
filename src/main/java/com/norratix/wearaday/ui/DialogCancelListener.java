/*
 * Cancel listener for a dialog on the detail screen; its onCancel is empty, so cancelling the
 * dialog does no extra work here.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final CommunityDetailActivity activity;

    DialogCancelListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
