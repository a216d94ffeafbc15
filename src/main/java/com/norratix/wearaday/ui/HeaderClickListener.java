package com.norratix.wearaday.ui;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final HomeFragment activity;

    HeaderClickListener(HomeFragment f) {
        activity = f;
    }

    @Override
    public void onClick(View v) {
        // The header click is handled by the host activity, not by this fragment.
        activity.activity.openNotifications();
    }
}
