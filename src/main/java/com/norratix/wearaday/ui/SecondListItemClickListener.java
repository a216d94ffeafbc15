/*
 * Passes a tap on the second plugin list to HomeFragment.openPlugin together with the
 * bottomPlugins list and the tapped adapter position.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.AdapterView;

class SecondListItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;
    SecondListItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openPlugin(fragment.bottomPlugins, position);
    }
}
