/*
 * Opens SearchActivity from the fragment's activity whenever the view it is attached to is tapped.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent search = new Intent(fragment.activity, SearchActivity.class);
        fragment.startActivity(search);
    }
}
