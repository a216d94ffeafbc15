package com.norratix.wearaday.widgets.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norratix.wearaday.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot highlighted. It follows
 * the pager as its page listener; a host that sets its own listener passes the events on.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one dot per adapter page at the time of the call. With no adapter there are no dots,
     * and a later change in page count needs another call.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int size = getResources().getDimensionPixelSize(R.dimen.indicator_dot_size);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.indicator_dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side puts one dot's width between dots; e.g. 8-px dots
            // are 8 px apart.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // This replaces any listener already set on the pager.
        pager.setOnPageChangeListener(this);
        // Highlights the current page straight away, before any page change happens.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position with no dot leaves every dot unselected.
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
