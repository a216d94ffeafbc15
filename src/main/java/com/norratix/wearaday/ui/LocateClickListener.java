/*
 * Click listener that sets the post editor's position label to the locating text resource; no
 * other work happens on the click.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import com.norratix.wearaday.R;

class LocateClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    LocateClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.positionText.setText(R.string.locating);
    }
}
