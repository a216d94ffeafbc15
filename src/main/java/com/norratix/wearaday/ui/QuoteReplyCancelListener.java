/*
 * Cancel listener for a dialog in CommunityQuoteReplyActivity. Cancelling the dialog runs no extra
 * action here.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;

class QuoteReplyCancelListener implements DialogInterface.OnCancelListener {
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyCancelListener(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
