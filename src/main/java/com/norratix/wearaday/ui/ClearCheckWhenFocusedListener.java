/*
 * Click listener that unchecks the picture and expression toggles, but only when the content
 * editor already has focus; otherwise the click does nothing.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class ClearCheckWhenFocusedListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    ClearCheckWhenFocusedListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contentEdit.isFocused()) {
            activity.addPicCheck.setChecked(false);
            activity.addExpressionCheck.setChecked(false);
        }
    }
}
