/*
 * Dialog cancel listener bound to the post edit activity; its onCancel body is empty, so
 * cancelling runs nothing here.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class NicknameCancelListener implements DialogInterface.OnCancelListener {
    final CommunityPostEditActivity activity;

    NicknameCancelListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
