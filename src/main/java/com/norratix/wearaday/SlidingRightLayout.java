package com.norratix.wearaday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel docked as a narrow strip at one screen edge (setRightLeft: 0 left, else right). A swipe
 * from the strip toward the middle opens it: the callback is asked for a full-screen window. A swipe
 * back toward the edge, or close(), asks for the strip's width again. While closed the strip takes
 * every touch; while open only horizontal swipes, and taps reach the panel's views.
 */
public class SlidingRightLayout extends FrameLayout {
    private SwipeCallback callback;
    private int rightLeft;
    private boolean open;
    private int closedWidth;
    private float downX;
    private final int slop;

    public SlidingRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paging slop: how far a finger must move before the gesture counts as a swipe.
        slop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setCallback(SwipeCallback callback) {
        this.callback = callback;
    }

    public void setRightLeft(int rightLeft) {
        this.rightLeft = rightLeft;
    }

    /** On a round screen the panel keeps a tenth of the height clear at the top and bottom. */
    public void setRound(boolean round) {
        // Example: an 800-pixel-high screen gets 80 pixels of padding at the top and bottom.
        int inset = round ? getResources().getDisplayMetrics().heightPixels / 10 : 0;
        setPadding(0, inset, 0, inset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // close() restores the layout width seen at attach time, so that width must be set before
        // attaching.
        closedWidth = getLayoutParams().width;
    }

    public void close() {
        if (open) {
            open = false;
            // callback must be set before the panel is closed or touched.
            callback.onSizeChanged(closedWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            callback.onFlingStart((int) ev.getRawX(), (int) ev.getRawY());
        }
        // When closed, every event is taken. When open, an event is taken only after more than
        // slop of sideways movement, so taps reach the children. Example: slop 24, moved 30 gives
        // intercepted.
        return !open || Math.abs(ev.getRawX() - downX) > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !callback.onFlingEnd((int) ev.getRawX(), (int) ev.getRawY())) {
            // Positive when the finger moved toward the middle: rightward for a left strip,
            // leftward for a right one.
            float inward = rightLeft == 0 ? ev.getRawX() - downX : downX - ev.getRawX();
            // Example: with slop 24, a 30-pixel inward move opens the panel, and a 30-pixel
            // outward move while open closes it.
            if (!open && inward > slop) {
                open = true;
                callback.onSizeChanged(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (open && inward < -slop) {
                close();
            }
        }
        // Consumes every event so the rest of the gesture, up to UP, keeps coming to this view.
        return true;
    }
}
