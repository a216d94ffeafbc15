/*
 * Opens WatchSelectorActivity from the home fragment when the bound view is clicked, building the
 * intent with the fragment's activity as its context.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class WatchSelectorClickListener implements View.OnClickListener {
    final HomeFragment owner;

    WatchSelectorClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, WatchSelectorActivity.class);
        owner.startActivity(intent);
    }
}
