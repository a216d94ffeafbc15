/*
 * Closes the search activity when the bound back view is clicked, returning to the previous screen
 * in the back stack.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class CommunitySearchBackListener implements View.OnClickListener {
    final CommunitySearchActivity activity;

    CommunitySearchBackListener(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
