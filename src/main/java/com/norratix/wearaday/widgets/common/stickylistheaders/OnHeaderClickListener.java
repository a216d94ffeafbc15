package com.norratix.wearaday.widgets.common.stickylistheaders;

import android.view.View;

/**
 * Told of a tap on a header: the list, the header view, the position of the first item under it, its header
 * id, and whether it was the header stuck at the top.
 */
public interface OnHeaderClickListener {

    /**
     * itemPosition is the first item's position in the wrapped adapter, not a list row.
     */
    void onHeaderClick(StickyListHeadersListView list, View header, int itemPosition, long headerId, boolean currentlySticky);
}
