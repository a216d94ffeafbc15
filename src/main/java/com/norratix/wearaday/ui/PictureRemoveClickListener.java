/*
 * Click listener bound to one attached picture's view: clicking removes that file from picFiles
 * and its view from the strip, updates the count label, and hides the scroller and unchecks the
 * picture toggle once none remain.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import java.io.File;

class PictureRemoveClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;
    final View addedView;
    final File imageFile;
    final View pictureView;

    PictureRemoveClickListener(CommunityPostEditActivity activity, View addedView, File imageFile,
                               View
                                       pictureView) {
        this.activity = activity;
        this.addedView = addedView;
        this.imageFile = imageFile;
        this.pictureView = pictureView;
    }

    @Override
    public void onClick(View v) {
        // The check runs before removal, so addedView is re-added only when the list held exactly
        // ten, e.g. going from 10 to 9.
        if (activity.picFiles.size() == 10) {
            activity.picContainer.addView(addedView);
        }
        if (imageFile != null) {
            activity.picFiles.remove(imageFile);
        }
        activity.picNumText.setText("" + activity.picFiles.size());
        activity.picContainer.removeView(pictureView);
        if (activity.picFiles.size() <= 0) {
            activity.picScroller.setVisibility(View.GONE);
            activity.addPicCheck.setChecked(false);
        }
    }
}
