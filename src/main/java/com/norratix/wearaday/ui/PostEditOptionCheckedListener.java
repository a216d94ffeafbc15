/*
 * Checked-change listener for the toggle that shows the picture scroller: checking hides the soft
 * keyboard, shows the scroller and unchecks the expression toggle, and unchecking hides the
 * scroller.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.CompoundButton;

class PostEditOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CommunityPostEditActivity activity;

    PostEditOptionCheckedListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.contentEdit
                            .getWindowToken(), 0);
            activity.picScroller.setVisibility(View.VISIBLE);
            // Keeps the picture and expression toggles from being checked together.
            activity.addExpressionCheck.setChecked(false);
        } else {
            activity.picScroller.setVisibility(View.GONE);
        }
    }
}
