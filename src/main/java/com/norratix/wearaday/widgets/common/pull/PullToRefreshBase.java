/*
 * Stacks a scrolling child, built by the subclass, above a hidden progress bar, and looks at each
 * touch before the child gets it. Only the vertical distance from ACTION_DOWN to ACTION_UP counts.
 * A long enough drag down while the child is at its top, or up while it is at its end, sets
 * refreshing, shows the progress bar and calls the listener. Later pulls are ignored until
 * onRefreshComplete clears the flag and hides the bar.
 */
package com.norratix.wearaday.widgets.common.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A scrolling view (child 0) with a loading row below it. A drag down at the view's top, or up at its end,
 * longer than a few touch slops tells the listener and shows the loading row until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    final T refreshableView;
    final View loadingView;
    final int pullDistance;
    PullRefreshListener<T> listener;
    boolean refreshing;
    float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Called from this constructor, so an implementation runs before any subclass constructor
        // body and must not rely on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        // The child is built from the same attributes, so it would take the layout's android:id;
        // clearing it leaves that id to this container alone.
        refreshableView.setId(View.NO_ID);
        // A height of 0 with weight 1 gives the child all the space the loading row does not use;
        // the row takes no space while GONE.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(loadingView, params);
        // Four touch slops: with a slop of 8 px, a drag must be longer than 32 px.
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(PullRefreshListener<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
            float distance = event.getY() - downY;
            if (distance > pullDistance && !refreshableView.canScrollVertically(-1)) {
                // startRefresh runs before the callback, so the listener already sees isRefreshing
                // true and may call onRefreshComplete at once.
                startRefresh();
                listener.onPullDownToRefresh(this);
            } else if (distance < -pullDistance && !refreshableView.canScrollVertically(1)) {
                startRefresh();
                listener.onPullUpToRefresh(this);
            }
        }
        // Always passed on, so the child still scrolls with the same gesture that triggers a
        // refresh.
        return super.dispatchTouchEvent(event);
    }

    void startRefresh() {
        refreshing = true;
        loadingView.setVisibility(View.VISIBLE);
    }
}
