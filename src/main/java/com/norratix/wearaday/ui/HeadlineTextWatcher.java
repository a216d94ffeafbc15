/*
 * Enables or disables the post editor's send action after every edit of the headline field.
 */
package com.norratix.wearaday.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sending a post is possible while its headline is not empty.
 */
class HeadlineTextWatcher implements TextWatcher {

    final CommunityPostEditActivity activity;

    HeadlineTextWatcher(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means a headline of only spaces counts as empty and keeps sending
        // disabled.
        activity.setSendEnabled(s.toString().trim().length() > 0);
    }
}
