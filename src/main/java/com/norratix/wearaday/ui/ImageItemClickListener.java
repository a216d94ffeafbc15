/*
 * Routes taps on the image grid: while the adapter shows the camera cell, position 0 opens the
 * camera and every other position passes its image to the panel; otherwise each position is an
 * image.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norratix.wearaday.bean.Image;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerPanel owner;
    /**
     * This folder index is fixed when the listener is built and is sent with every selected image.
     */
    final int folderIndex;

    ImageItemClickListener(ImagePickerPanel panel, int folderIndex) {
        owner = panel;
        this.folderIndex = folderIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.imageAdapter.isShowCamera()) {
            if (position == 0) {
                owner.openCamera();
            } else {
                Image image = (Image) parent.getAdapter().getItem(position);
                owner.onImageSelected(image, folderIndex);
            }
        } else {
            Image image = (Image) parent.getAdapter().getItem(position);
            owner.onImageSelected(image, folderIndex);
        }
    }
}
