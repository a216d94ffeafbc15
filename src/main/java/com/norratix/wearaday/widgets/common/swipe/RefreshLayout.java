/*
 * Adds load-more to SwipeRefreshLayout by checking each completed touch before passing it on. If
 * the finger moves up more than four touch slops between ACTION_DOWN and ACTION_UP, and the last
 * child cannot scroll further down, it sets loading and calls the load listener. While loading is
 * set, no further calls are made until setLoading(false).
 */
package com.norratix.wearaday.widgets.common.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that also loads more: a drag up at the end of its list tells the OnLoadListener,
 * and the layout counts as loading until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout {

    final int pullDistance;
    OnLoadListener loadListener;
    boolean loading;
    float downY;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    /**
     * Fully qualified because the inherited nested SwipeRefreshLayout.OnRefreshListener would
     * otherwise hide this package's type of the same name; the listener must not be null, since it
     * is called without a check.
     */
    public void setOnRefreshListener(final com.norratix.wearaday.widgets.common.swipe.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !loading && loadListener != null && getChildCount() > 0) {
            View list = getChildAt(getChildCount() - 1);
            // Example: a touch down at 500 and up at 440 is a 60 px pull, which is enough when the
            // slop is 8 px and the threshold 32 px.
            if (downY - event.getY() > pullDistance && !list.canScrollVertically(1)) {
                // Set before the callback so the listener can call setLoading(false) itself.
                loading = true;
                loadListener.onLoad();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
