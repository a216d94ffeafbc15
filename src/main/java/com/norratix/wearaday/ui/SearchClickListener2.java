package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens community search from the host activity.
 */
class SearchClickListener2 implements View.OnClickListener {

    final CommunityBoardFragment fragment;

    SearchClickListener2(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CommunitySearchActivity.class);
        fragment.startActivity(intent);
    }
}
