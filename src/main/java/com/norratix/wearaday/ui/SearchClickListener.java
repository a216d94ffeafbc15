package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final HomeFragment activity;

    SearchClickListener(HomeFragment f) {
        activity = f;
    }

    @Override
    public void onClick(View v) {
        // Opens the search screen from the host activity's context, since the fragment itself is
        // not a Context.
        Intent search = new Intent(activity.activity, SearchActivity.class);
        activity.startActivity(search);
    }
}
