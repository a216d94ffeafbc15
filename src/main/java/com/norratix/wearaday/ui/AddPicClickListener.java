/*
 * Click handler for the add-picture button on the detail screen; whether it opens the picker
 * depends on how many image files are already chosen.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class AddPicClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;

    AddPicClickListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cap is 10 files: with 9 chosen the picker opens, and with 10 a toast is shown
        // instead.
        if (activity.imageFiles.size() < 10) {
            activity.pickPicture();
        } else {
            ToastUtils.show(activity, R.string.add_pic_error);
        }
    }
}
