/*
 * Click listener that opens the post editor's image selector while fewer than ten pictures are
 * attached; at ten or more it shows an error toast instead.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class AddPictureClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    AddPictureClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.picFiles.size() < 10) {
            activity.openImageSelector();

        } else {
            ToastUtils.show(activity, R.string.add_pic_error);
        }
    }
}
