package com.norratix.wearaday.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame of a grid header or footer: it sits in the row's first cell but spans the grid's whole
 * inner width.
 */
public class HeaderContainerLayout extends FrameLayout {
    private final LauncherGridView grid;

    public HeaderContainerLayout(LauncherGridView grid, Context context) {
        super(context);
        this.grid = grid;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The grid's inner width, for example 320 wide with 10 padding on each side gives 300.
        int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
        // EXACTLY overrides the single-cell width the grid offers, so the header spans every
        // column.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
