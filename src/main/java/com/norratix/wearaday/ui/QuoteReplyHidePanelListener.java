/*
 * Hides the quote-reply options panel on click when it is showing. Clicks while the panel is
 * already gone change nothing.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class QuoteReplyHidePanelListener implements View.OnClickListener {
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyHidePanelListener(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.optionsPanel.getVisibility() == View.VISIBLE) {
            activity.optionsPanel.setVisibility(View.GONE);
        }
    }
}
