package com.norratix.wearaday.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.norratix.wearaday.R;

/**
 * Sizes grid columns from the first layout wide enough for one image, then removes itself.
 */
class GridWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ImagePickerPanel owner;

    GridWidthLayoutListener(ImagePickerPanel panel) {
        owner = panel;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        int w = owner.imageGrid.getWidth();
        int h = owner.imageGrid.getHeight();
        owner.gridWidth = w;
        owner.gridHeight = h;
        int desireSize = owner.getResources().getDimensionPixelOffset(R.dimen.image_size);

        // Waits until the grid is at least image_size wide, so numCount is at least 1. With width
        // 1080, image_size 300 and space 10: 3 columns of (1080 - 20) / 3 = 353.
        int numCount = w / desireSize;
        if (numCount == 0) {
            return;
        }

        int columnSpace = owner.getResources().getDimensionPixelOffset(R.dimen.space_size);

        int columnWidth = (w - columnSpace * (numCount - 1)) / numCount;
        owner.imageAdapter.setImageSize(columnWidth);
        // Removal keeps this to a single run. Below Jelly Bean only the older removal method
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            owner.imageGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            owner.imageGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
