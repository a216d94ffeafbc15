/*
 * Opens CommunitySearchActivity when the board's search button is tapped. The intent is started
 * through the fragment, so the fragment's host activity launches it.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.view.View;

class CommunityBoardSearchClickListener implements View.OnClickListener {

    final CommunityBoardFragment fragment;

    CommunityBoardSearchClickListener(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CommunitySearchActivity.class);
        fragment.startActivity(intent);
    }
}
