/*
 * Click listener tied to the picker panel; its onClick takes no action.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class ImagePickerBottomBarClickListener implements View.OnClickListener {
    final ImagePickerPanel owner;

    ImagePickerBottomBarClickListener(ImagePickerPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View v) {
    }
}
