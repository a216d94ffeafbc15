package com.norratix.wearaday;

/**
 * What a SlidingRightLayout tells its owner: the size its window should take (MATCH_PARENT wide when
 * open), and where a swipe starts and ends. onFlingEnd returning true keeps the layout from opening
 * or closing on that swipe.
 */
public interface SwipeCallback {
    /**
     * From SlidingRightLayout, h is always MATCH_PARENT, and the return value is ignored.
     */
    boolean onSizeChanged(int w, int h);

    boolean onFlingStart(int x, int y);

    boolean onFlingEnd(int x, int y);
}
