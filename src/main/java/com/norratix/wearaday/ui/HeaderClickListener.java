/*
 * Forwards any tap on the view it is set on to openNotifications on the fragment's activity.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HeaderClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.openNotifications();
    }
}
