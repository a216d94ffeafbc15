/*
 * Drives scroll feedback for the image grid: while the date indicator is visible, it shows the
 * date of the item after the first visible one. Picasso requests tagged with the activity pause
 * during a fling and resume otherwise. A touch scroll shows the indicator, and a
 * ScrollIndicatorHideTask hides it one second after scrolling stops.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.norratix.wearaday.bean.Image;
import com.norratix.wearaday.utils.DateUtils;
import com.squareup.picasso.Picasso;

class ImageGridScrollListener implements AbsListView.OnScrollListener {

    final ImagePickerPanel owner;

    ImageGridScrollListener(ImagePickerPanel panel) {
        owner = panel;
    }

    @Override
    public void onScroll(AbsListView l, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.scrollIndicator.getVisibility() == View.VISIBLE) {
            // The index is clamped to the last item: with 20 items and the first visible item at
            // 19, position 20 becomes 19.
            int firstVisiblePos = firstVisibleItem + 1;
            int count = l.getAdapter().getCount();
            if (firstVisiblePos == count) {
                firstVisiblePos = l.getAdapter().getCount() - 1;
            }
            Image image = (Image) l.getAdapter().getItem(firstVisiblePos);
            if (image != null) {
                owner.scrollIndicator.setText(DateUtils.getFileDate(image.path));
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Picasso picasso = Picasso.with(owner.activity);
        // Image loading is paused only while the grid is flinging
        if (scrollState != SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_TOUCH_SCROLL) {
            picasso.pauseTag(owner.activity);
        } else {
            picasso.resumeTag(owner.activity);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            new Handler().postDelayed(new ScrollIndicatorHideTask(this), 1000);
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            owner.scrollIndicator.setVisibility(View.VISIBLE);
        }
    }
}
