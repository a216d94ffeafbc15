/*
 * Delayed task that the grid scroll listener posts when scrolling stops; it hides the date
 * indicator by setting it to GONE.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class ScrollIndicatorHideTask implements Runnable {
    final ImageGridScrollListener scrollListener;

    ScrollIndicatorHideTask(ImageGridScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void run() {
        scrollListener.owner.scrollIndicator.setVisibility(View.GONE);
    }
}
