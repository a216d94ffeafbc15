package com.norratix.wearaday.weight;

/**
 * Told by a VerticalPager how far it is scrolled and which page is selected.
 */
public interface OnPageChangeListener {
    /**
     * scrollY is the pager's vertical scroll in pixels, with 0 at the first page.
     */
    void onPageScrolled(int scrollY);

    /**
     * position counts pages from 0.
     */
    void onPageSelected(int position);
}
