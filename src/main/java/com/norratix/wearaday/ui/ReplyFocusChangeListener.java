/*
 * Hides the options panel when the watched view gains focus. Losing focus, or gaining it while the
 * panel is already gone, changes nothing.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class ReplyFocusChangeListener implements View.OnFocusChangeListener {
    private final CommunityQuoteReplyActivity activity;

    ReplyFocusChangeListener(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && (activity.optionsPanel.getVisibility() == View.VISIBLE)) {
            activity.optionsPanel.setVisibility(View.GONE);
        }
    }
}
