/*
 * Click handler that removes one chosen picture from the detail screen: its file leaves imageFiles
 * and its view leaves picContainer.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import java.io.File;

class RemovePicClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;

    final View addPicView;

    final File imageFile;

    final View picView;

    RemovePicClickListener(CommunityDetailActivity activity, View addPicView, File imageFile, View picView) {
        this.activity = activity;
        this.addPicView = addPicView;
        this.imageFile = imageFile;
        this.picView = picView;
    }

    @Override
    public void onClick(View v) {
        // At 10 files the add-picture view is put back before the removal brings the count down to
        // 9.
        if (activity.imageFiles.size() == 10) {
            activity.picContainer.addView(addPicView);
        }
        if (imageFile != null) {
            activity.imageFiles.remove(imageFile);
        }
        activity.picContainer.removeView(picView);
        // With no files left, the container is emptied (the add view included) and the empty
        // placeholder is shown.
        if (activity.imageFiles.size() <= 0) {
            activity.picContainer.removeAllViews();
            activity.emptyPicView.setVisibility(View.VISIBLE);
        }
    }
}
