package com.norratix.wearaday.widgets.gridview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the grid adapters: the context and the number of columns; the subclass keeps its items.
 */
public abstract class BaseGridAdapter extends BaseAdapter {

    private final Context context;
    private final int columnCount;

    protected BaseGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        // columnCount is only reported by getNumColumns. Nothing here applies it to a grid.
        this.columnCount = columnCount;
    }

    public int getNumColumns() {
        return columnCount;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }
}
