/*
 * Builds a VIEW intent for the preview's file path with an image MIME type and starts it from the
 * history activity.
 */
package com.norratix.wearaday.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norratix.wearaday.bean.FileInfo;

import java.io.File;

/**
 * Opens a watch preview picture in whatever app views images.
 */
class OpenPreviewClickListener implements View.OnClickListener {

    final HistoryWatchActivity activity;
    final FileInfo info;

    OpenPreviewClickListener(HistoryWatchActivity activity, FileInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(info.getPath())), "image/*");
        try {
            // If no app handles images, startActivity throws ActivityNotFoundException, which is
            // only logged, so the click does nothing.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
