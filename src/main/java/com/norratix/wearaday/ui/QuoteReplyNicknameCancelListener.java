/*
 * Cancel listener for the nickname dialog of CommunityQuoteReplyActivity. Cancelling the dialog
 * runs no extra action here.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class QuoteReplyNicknameCancelListener implements DialogInterface.OnCancelListener {
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyNicknameCancelListener(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
