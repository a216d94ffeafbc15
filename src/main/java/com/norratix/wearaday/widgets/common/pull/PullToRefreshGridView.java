package com.norratix.wearaday.widgets.common.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView (taking the layout's grid attributes, such as numColumns) that can be pulled to refresh.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The grid gets the layout attributes, so numColumns and the other grid settings apply to
        // it.
        return new RefreshableGridView(context, attrs);
    }

    /** The grid, which tells its adapter's rows whether a refresh is going on. */
    class RefreshableGridView extends GridView implements PullRefreshable {

        RefreshableGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean isRefreshable() {
            // Reads the enclosing view's state, so the rows see a refresh as soon as it starts.
            return isRefreshing();
        }
    }

    /**
     * Adapter and scroll listener go straight to the inner grid.
     */
    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        refreshableView.setOnScrollListener(listener);
    }
}
