/*
 * Lays a grid's adapter out as one flat run of cells: header rows, then the wrapped items padded
 * to whole rows, then footer rows, each header or footer row being numColumns cells wide. rowInfo
 * and itemPosition map any position back to its kind of cell by arithmetic, and that kind decides
 * what getItem, isEnabled, getItemViewType and getView return. The header and footer lists are
 * held by reference, so refresh is needed after they change.
 */
package com.norratix.wearaday.launcher;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Wraps a grid's adapter with whole rows for its headers (before) and footers (after). A header or
 * footer takes the first cell of its row and empty cells fill the rest; the items' last row is
 * filled up with empty cells of the row height.
 */
public class HeaderFooterAdapter extends BaseAdapter {
    private final ArrayList<HeaderFooterInfo> headers;
    private final ArrayList<HeaderFooterInfo> footers;
    private final ListAdapter adapter;
    private int numColumns = 1;
    private int rowHeight = -1;

    public HeaderFooterAdapter(ArrayList<HeaderFooterInfo> headers, ArrayList<HeaderFooterInfo> footers, ListAdapter adapter) {
        this.headers = headers;
        this.footers = footers;
        this.adapter = adapter;
        // Forwards the wrapped adapter's change and invalidate events so the grid redraws too.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setNumColumns(int numColumns) {
        // Values below 1 are ignored because every position calculation divides or takes a
        // remainder by numColumns; an unchanged value causes no redraw.
        if (numColumns >= 1 && numColumns != this.numColumns) {
            this.numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    public void setRowHeight(int rowHeight) {
        // No redraw here; the height is used the next time getView builds a filler cell.
        this.rowHeight = rowHeight;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private int itemCells() {
        int count = adapter.getCount();
        // Rounds the item count up to whole rows: 7 items in 3 columns give 7 + (3 - 1) % 3 = 9
        // cells, while 6 items give exactly 6.
        return count + (numColumns - count % numColumns) % numColumns;
    }

    @Override
    public int getCount() {
        // Example: 1 header, 1 footer, 3 columns and 7 items give 2 * 3 + 9 = 15 cells.
        return (headers.size() + footers.size()) * numColumns + itemCells();
    }

    /** The header or footer whose row holds position, or null for the items' rows. */
    private HeaderFooterInfo rowInfo(int position) {
        int headerCells = headers.size() * numColumns;
        if (position < headerCells) {
            return headers.get(position / numColumns);
        }
        // In that example position 12 gives 12 - 3 - 9 = 0, the first footer row; positions 3 to
        // 11 come out negative and belong to the items.
        int footer = position - headerCells - itemCells();
        return footer >= 0 ? footers.get(footer / numColumns) : null;
    }

    /** The position in the wrapped adapter, or -1 for a header, footer or filler cell. */
    private int itemPosition(int position) {
        int item = position - headers.size() * numColumns;
        // Positions past the last real item, such as 10 in the example, are filler cells of the
        // items' last row.
        return item >= 0 && item < adapter.getCount() ? item : -1;
    }

    @Override
    public Object getItem(int position) {
        HeaderFooterInfo info = rowInfo(position);
        if (info != null) {
            return position % numColumns == 0 ? info.data : null;
        }
        int item = itemPosition(position);
        return item < 0 ? null : adapter.getItem(item);
    }

    @Override
    public long getItemId(int position) {
        int item = itemPosition(position);
        return item < 0 ? -1 : adapter.getItemId(item);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        HeaderFooterInfo info = rowInfo(position);
        if (info != null) {
            return position % numColumns == 0 && info.isSelectable;
        }
        int item = itemPosition(position);
        return item >= 0 && adapter.isEnabled(item);
    }

    @Override
    public int getItemViewType(int position) {
        int item = itemPosition(position);
        // IGNORE keeps header, footer and filler views out of the grid's view recycling.
        return item < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(item);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderFooterInfo info = rowInfo(position);
        if (info != null && position % numColumns == 0) {
            return info.viewContainer;
        }
        int item = itemPosition(position);
        if (item >= 0) {
            return adapter.getView(item, convertView, parent);
        }
        // Fillers are invisible spacers made anew each time: in a header or footer row they take
        // that container's current height, in the items' last row the row height, with the unset
        // -1 treated as 0.
        View filler = new View(parent.getContext());
        filler.setVisibility(View.INVISIBLE);
        filler.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                info != null ? info.viewContainer.getHeight() : Math.max(rowHeight, 0)));
        return filler;
    }
}
