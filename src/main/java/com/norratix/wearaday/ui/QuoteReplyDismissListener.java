/*
 * Dismisses the activity's nickname dialog on click. The null check keeps a click harmless if the
 * dialog has not been created yet.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class QuoteReplyDismissListener implements View.OnClickListener {
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyDismissListener(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.nicknameDialog != null) {
            activity.nicknameDialog.dismiss();
        }
    }
}
