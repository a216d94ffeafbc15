/*
 * Feeds a ViewPager a fixed list of prebuilt views. instantiateItem adds the view at a position to
 * the container and returns that view as the page key. isViewFromObject matches keys by identity,
 * and destroyItem removes the view again.
 */
package com.norratix.wearaday.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public  class ReplyImagePagerAdapter extends PagerAdapter{
    /**
     * The list is kept by reference, so getCount follows its current size. The pager still needs
     * notifyDataSetChanged after the list changes.
     */
    ArrayList<View> views;

    private final CommunityQuoteReplyActivity activity;

    public ReplyImagePagerAdapter(CommunityQuoteReplyActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 加载一个view
     * return一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Each view can join the container only while it has no parent. destroyItem removing it is
        // what lets the same view be added again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
