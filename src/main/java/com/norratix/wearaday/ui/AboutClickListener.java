/*
 * Click handler that opens the about screen from the settings activity it was built with.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final SettingActivity owner;

    AboutClickListener(SettingActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, AboutUsActivity.class));
    }
}
