package com.norratix.wearaday.ui;

import android.view.View;

/**
 * Forwards the click to openFeedback on the settings activity.
 */
class FeedbackClickListener implements View.OnClickListener {
    final SettingActivity owner;

    FeedbackClickListener(SettingActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // SettingActivity owns the feedback navigation; this listener only delegates to it.
        owner.openFeedback();
    }
}
