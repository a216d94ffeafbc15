/*
 * Click handler for a face row in HomeListAdapter: keeps the row's FaceInfo and hands it to the
 * adapter's openFaceDetail on each tap.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import com.norratix.wearaday.persistent.bean.FaceInfo;

class FaceClickListener implements View.OnClickListener {
    private final HomeListAdapter adapter;
    private final FaceInfo face;

    FaceClickListener(HomeListAdapter adapter, FaceInfo face) {
        this.adapter = adapter;
        this.face = face;
    }

    @Override
    public void onClick(View v) {
        adapter.openFaceDetail(face);
    }
}
