/*
 * Passes a tap on the first plugin list to HomeFragment.openPlugin together with the topPlugins
 * list and the tapped adapter position.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.AdapterView;

class FirstListItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;
    FirstListItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openPlugin(fragment.topPlugins, position);
    }
}
