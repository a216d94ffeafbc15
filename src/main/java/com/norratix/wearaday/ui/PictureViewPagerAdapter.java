/*
 * PagerAdapter that pages through a list of prebuilt views: instantiateItem adds the view at a
 * position to the container and returns it as the page key, isViewFromObject compares by identity,
 * and destroyItem removes that same view.
 */
package com.norratix.wearaday.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PictureViewPagerAdapter extends PagerAdapter {
    final CommunityPostEditActivity activity;
    ArrayList<View> views;

    public PictureViewPagerAdapter(CommunityPostEditActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count tracks the list's size at call time.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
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
}
