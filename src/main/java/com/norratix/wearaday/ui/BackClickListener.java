/*
 * Click handler that closes the search activity it holds by finishing it.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SearchActivity owner;

    BackClickListener(SearchActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
