package com.norratix.wearaday.launcher;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header or footer of a LauncherGridView: the view, the full-width frame it sits in, the item
 * data the adapter reports for it, and whether it can be selected.
 */
public class HeaderFooterInfo {
    /**
     * The caller's view, shown inside viewContainer.
     */
    public View view;
    /**
     * This frame, not the view, is what the adapter hands to the grid.
     */
    public ViewGroup viewContainer;
    public Object data;
    public boolean isSelectable;
}
