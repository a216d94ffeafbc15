/*
 * Wraps a StickyHeaderAdapter in an inner adapter whose rows put header rows between the groups of
 * items. After the rows are drawn, it draws the header of the topmost visible row over the list.
 * The rows table is rebuilt when the adapter is set and whenever the wrapped adapter reports a
 * change, and both the inner adapter and dispatchDraw read it. Header rows get their own view type
 * and report clicks with currentlySticky false. Any other adapter goes to ListView unchanged, and
 * then no sticky header is drawn.
 */
package com.norratix.wearaday.widgets.common.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A list whose adapter is a StickyHeaderAdapter: a header row goes before each group of items with the same
 * header id, and the header of the group at the top is drawn over the list until the next header pushes it
 * away.
 */
public class StickyListHeadersListView extends ListView {

    ListAdapter items;
    OnHeaderClickListener headerClickListener;
    /** Row to item position; a header row holds -(position of its first item) - 1. */
    final ArrayList<Integer> rows = new ArrayList<>();
    View stickyHeader;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        items = adapter;
        // Cleared so a header view from the previous adapter is never passed back as convertView.
        stickyHeader = null;
        super.setAdapter(adapter instanceof StickyHeaderAdapter ? new HeaderRowAdapter() : adapter);
    }

    StickyHeaderAdapter headers() {
        return (StickyHeaderAdapter) items;
    }

    void buildRows() {
        rows.clear();
        for (int i = 0; i < items.getCount(); i++) {
            // Example: header ids A, A, B give rows -1, 0, 1, -3, 2, and the header row -3 stands
            // for item 2.
            if (i == 0 || headers().getHeaderId(i) != headers().getHeaderId(i - 1)) {
                rows.add(-i - 1);
            }
            rows.add(i);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(items instanceof StickyHeaderAdapter) || getChildCount() == 0 || getFirstVisiblePosition() >= rows.size()) {
            return;
        }
        int row = rows.get(getFirstVisiblePosition());
        // A header row and the item rows under it give items of the same group, so the sticky
        // header is always the header of the group at the top.
        int item = row < 0 ? -row - 1 : row;
        // The previous sticky view is passed back as convertView, so an adapter that reuses it
        // does not build a new view on each frame.
        stickyHeader = headers().getHeaderView(item, stickyHeader, this);
        // It is drawn directly and never added as a child, so it has to be measured at the list's
        // width and natural height and laid out at the top here.
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stickyHeader.layout(0, 0, getWidth(), stickyHeader.getMeasuredHeight());
        int top = 0;
        // Only the first header row below the top row matters, because it pushes the sticky header
        // up by their overlap. With a 40 px header and that row's top at 25 px, top is -15; at 60
        // px, top is 0 and the header stays in place.
        for (int i = 1; i < getChildCount() && getFirstVisiblePosition() + i < rows.size(); i++) {
            if (rows.get(getFirstVisiblePosition() + i) < 0) {
                top = Math.min(0, getChildAt(i).getTop() - stickyHeader.getMeasuredHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(0, top);
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /** The items with their header rows between them. */
    class HeaderRowAdapter extends BaseAdapter {

        HeaderRowAdapter() {
            buildRows();
            // The table must follow the wrapped adapter's data, so a change rebuilds it before
            // this adapter tells the list.
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    buildRows();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            int row = rows.get(position);
            return row < 0 ? null : items.getItem(row);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // One extra type for header rows, numbered just past the wrapped adapter's types, so a
            // recycled header is only offered to header rows and item views only to items.
            return items.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int row = rows.get(position);
            return row < 0 ? items.getViewTypeCount() : items.getItemViewType(row);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int row = rows.get(position);
            if (row >= 0) {
                return items.getView(row, convertView, parent);
            }
            final int item = -row - 1;
            final View header = headers().getHeaderView(item, convertView, parent);
            // Set on each bind, which replaces the listener left from an earlier use of a recycled
            // view; item is captured for this row.
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerClickListener != null) {
                        headerClickListener.onHeaderClick(StickyListHeadersListView.this, header, item, headers().getHeaderId(item), false);
                    }
                }
            });
            return header;
        }
    }
}
