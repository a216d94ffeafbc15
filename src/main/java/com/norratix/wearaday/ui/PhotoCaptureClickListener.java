/*
 * Click listener that launches the system camera with ACTION_IMAGE_CAPTURE while fewer than ten
 * pictures are attached; the result returns to the activity under REQUEST_CAMERA, and at ten
 * pictures an error toast shows instead.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

class PhotoCaptureClickListener implements View.OnClickListener {
    final CommunityPostEditActivity activity;

    PhotoCaptureClickListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.picFiles.size() < 10) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(cameraIntent, CommunityPostEditActivity.REQUEST_CAMERA);
        } else {
            ToastUtils.show(activity, activity.getString(R.string.add_pic_error));
        }
    }
}
