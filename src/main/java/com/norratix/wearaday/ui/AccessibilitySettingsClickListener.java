/*
 * Click handler that takes the user from the settings activity to the system accessibility
 * settings screen through the standard settings intent action.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class AccessibilitySettingsClickListener implements View.OnClickListener {

    final SettingActivity owner;

    AccessibilitySettingsClickListener(SettingActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        Intent accessibilityIntent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
        owner.startActivity(accessibilityIntent);
    }
}
