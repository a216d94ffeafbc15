/*
 * Click listener for the post editor's add-picture toggle that opens the image selector only while
 * no pictures are attached yet, hiding the soft keyboard first.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class AddPicCheckClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    AddPicCheckClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.picFiles.size() <= 0) {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.contentEdit.getWindowToken(), 0);
            activity.openImageSelector();
        }
    }
}
