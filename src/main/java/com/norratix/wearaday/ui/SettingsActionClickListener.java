package com.norratix.wearaday.ui;

import android.view.View;

/**
 * Forwards the click to handleSettingsAction on the settings activity.
 */
class SettingsActionClickListener implements View.OnClickListener {
    final SettingActivity owner;

    SettingsActionClickListener(SettingActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.handleSettingsAction();
    }
}
