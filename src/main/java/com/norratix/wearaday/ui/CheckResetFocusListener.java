/*
 * Focus listener for the post editor: when the watched view gains focus it unchecks both the
 * picture and expression toggles, and losing focus changes nothing.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class CheckResetFocusListener implements View.OnFocusChangeListener {
    final CommunityPostEditActivity activity;

    CheckResetFocusListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.addPicCheck.setChecked(false);
            activity.addExpressionCheck.setChecked(false);
        }
    }
}
