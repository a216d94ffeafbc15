package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.AdapterView;

class SecondListItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment activity;
    SecondListItemClickListener(HomeFragment f) {
        activity = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes into bottomPlugins, so that list must match what the second list's
        // adapter shows.
        activity.openPlugin(activity.bottomPlugins, position);
    }
}
