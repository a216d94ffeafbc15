/*
 * Detaches one attached picture from a quote reply. Its view is removed from the picture container
 * and its file from activity.pictureFiles.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import java.io.File;

class QuoteReplyRemovePicClickListener implements View.OnClickListener {
    private final CommunityQuoteReplyActivity activity;
    private final View placeholderView;
    private final File picFile;
    private final View picView;

    QuoteReplyRemovePicClickListener(CommunityQuoteReplyActivity activity,
                            final View placeholderView, final File picFile, final View picView) {
        this.activity = activity;
        this.placeholderView = placeholderView;
        this.picFile = picFile;
        this.picView = picView;
    }

    @Override
    public void onClick(View view) {
        // The check runs before the removal. When the list is full at 10, placeholderView is put
        // back into the container, because the count is about to drop to 9.
        if(activity.pictureFiles.size() == 10){
            activity.pictureContainer.addView(placeholderView);
        }
        // A null picFile leaves pictureFiles untouched, and only the view is removed.
        if (picFile != null) {
            activity.pictureFiles.remove(picFile);
        }

        activity.pictureContainer.removeView(picView);
    }
}
