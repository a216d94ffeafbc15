package com.norratix.wearaday.launcher;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes item clicks and long clicks on to the grid's listeners at the position in the grid's own
 * adapter; clicks on headers, footers and filler cells go nowhere.
 */
public class ItemClickHandler implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private final LauncherGridView grid;

    public ItemClickHandler(LauncherGridView grid) {
        this.grid = grid;
    }

    private int itemPosition(int position) {
        // Drops the header rows, each of which is numColumns cells wide.
        int item = position - grid.getHeaderViewCount() * grid.getNumColumnsCompatible();
        // Filler and footer positions land at or past the item count and give -1. Header positions
        // come out negative, which the callers reject.
        return item < grid.getOriginalAdapter().getCount() ? item : -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int item = itemPosition(position);
        if (grid.itemClickListener != null && item >= 0) {
            // The id passed on is the one the grid reported for the outer position.
            grid.itemClickListener.onItemClick(parent, view, item, id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int item = itemPosition(position);
        // Returning false for headers, footers and fillers leaves the long click unhandled.
        return grid.longClickListener != null && item >= 0
                && grid.longClickListener.onItemLongClick(parent, view, item, id);
    }
}
