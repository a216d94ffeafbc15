package com.norratix.wearaday.ui;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing.
 */
class NicknameCancelListener2 implements DialogInterface.OnCancelListener {
    private final CommunityQuoteReplyActivity activity;

    NicknameCancelListener2(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
