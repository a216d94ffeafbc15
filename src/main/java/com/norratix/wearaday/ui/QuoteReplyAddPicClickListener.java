/*
 * Opens the picture chooser while fewer than 10 pictures are attached to the quote reply. At 10
 * pictures it shows the add_pic_error toast instead.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class QuoteReplyAddPicClickListener implements View.OnClickListener {
    private final CommunityQuoteReplyActivity activity;

    QuoteReplyAddPicClickListener(CommunityQuoteReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The limit of 10 matches the full-list check in QuoteReplyRemovePicClickListener.
        if (activity.pictureFiles.size() < 10) {
            activity.choosePicture();
        } else {

            ToastUtils.show(activity, R.string.add_pic_error);
        }
    }
}
