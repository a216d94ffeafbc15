/*
 * Lays out every child at the pager's full size in a vertical column and shows one at a time by
 * scrolling the pager itself. While the finger moves, the scroll follows it directly. On release,
 * the total drag picks the next, previous or same page, and a Scroller animates there;
 * computeScroll advances that animation frame by frame. The listener gets offsets while dragging
 * and page indexes when a new page is chosen.
 */
package com.norratix.wearaday.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Stacks its children as full-size pages, one under the other, and moves between them by vertical swipes:
 * a swipe over a quarter of the height turns the page. The first page counts as selected once laid out.
 */
public class VerticalPager extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private OnPageChangeListener listener;
    private int currentPage;
    /**
     * Makes the first-page report in onLayout happen once; if no listener is set yet, the flag
     * stays false and a later layout reports instead.
     */
    private boolean laidOut;
    private float downY;
    private float lastY;

    public VerticalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured to exactly the pager's own size, so every page fills the
        // viewport.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down: with a height of 400, page 2 spans 800 to 1200.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        if (!laidOut && getChildCount() > 0 && listener != null) {
            laidOut = true;
            listener.onPageSelected(currentPage);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            return false;
        }
        // Takes the gesture from the children only after a move has travelled past the touch slop
        // from the down point, so taps stay with the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int max = Math.max(0, (getChildCount() - 1) * getHeight());
                // The scroll is clamped to 0..(count-1)*height, and a finger moving up (y falling)
                // increases scrollY.
                scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - y))));
                lastY = y;
                if (listener != null) {
                    listener.onPageScrolled(getScrollY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int page = currentPage;
                // Uses the total travel since the down event: at a height of 800, a swipe up of
                // more than 200 pixels advances one page.
                if (downY - y > getHeight() / 4) {
                    page++;
                } else if (y - downY > getHeight() / 4) {
                    page--;
                }
                snapTo(Math.max(0, Math.min(getChildCount() - 1, page)));
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void snapTo(int page) {
        // Animates from the current offset to the chosen page's top even when the page is
        // unchanged, so a short drag springs back.
        scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY());
        invalidate();
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageSelected(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
