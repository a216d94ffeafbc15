/*
 * Pager adapter over a fixed list of ready-made views. It adds a view to the pager container when
 * its page is created and removes it when the page is destroyed.
 */
package com.norratix.wearaday.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    final CommunityDetailActivity activity;

    ArrayList<View> views;

    public ImagePagerAdapter(CommunityDetailActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough to match a page to its view.
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
