package com.norratix.wearaday.widgets.common.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter whose items are grouped under headers: consecutive items with the same header id share one.
 */
public interface StickyHeaderAdapter {

    /**
     * Compared only with the previous item's id, so equal ids that are not adjacent get separate
     * headers.
     */
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
