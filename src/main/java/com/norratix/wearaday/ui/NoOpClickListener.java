/*
 * Click listener for the post edit activity whose empty onClick makes a click do nothing.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    NoOpClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
