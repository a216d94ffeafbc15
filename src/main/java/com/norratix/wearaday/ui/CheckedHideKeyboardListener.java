/*
 * Checked-change listener for the expression toggle: checking it hides the soft keyboard, unchecks
 * the picture toggle and shows the expression panel, while unchecking hides the panel.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.CompoundButton;

class CheckedHideKeyboardListener implements CompoundButton.OnCheckedChangeListener {
    final CommunityPostEditActivity activity;

    CheckedHideKeyboardListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.contentEdit.getWindowToken(), 0);
            // Keeps the picture and expression toggles from both being checked at once.
            activity.addPicCheck.setChecked(false);
            activity.expressionContainer.setVisibility(View.VISIBLE);
        } else {
            activity.expressionContainer.setVisibility(View.GONE);
        }
    }
}
