/*
 * Cancel listener for a dialog in CommunityPrivateLetterActivity. Cancelling the dialog runs no
 * extra action here.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class PrivateLetterCancelListener implements DialogInterface.OnCancelListener {
    private final CommunityPrivateLetterActivity activity;

    PrivateLetterCancelListener(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
