/*
 * Enables the send button only while the message box holds non-blank text. The button gets a black
 * text colour when enabled and the underline colour when disabled.
 */
package com.norratix.wearaday.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norratix.wearaday.R;

class PrivateLetterTextWatcher implements TextWatcher {
    private final CommunityPrivateLetterActivity activity;

    PrivateLetterTextWatcher(CommunityPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text is read from messageEditText rather than the callback's charSequence. Trimming
        // makes input such as "   " count as empty, which keeps the button disabled.
        String msgText = activity.messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msgText)) {
            activity.sendButton.setEnabled(false);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.main_under_line_color));
        } else {
            activity.sendButton.setEnabled(true);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
