/*
 * Click handler that hides the picture panel on the detail screen when it is visible; clicking
 * while the panel is already hidden changes nothing.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;

    HidePanelClickListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.picPanel.getVisibility() == View.VISIBLE) {
            activity.picPanel.setVisibility(View.GONE);
        }
    }
}
