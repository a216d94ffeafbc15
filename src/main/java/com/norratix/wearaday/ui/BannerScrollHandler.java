package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class BannerScrollHandler extends Handler {

    HomeFragment activity;
    WeakReference<HomeFragment> activityRef;

    public BannerScrollHandler(HomeFragment a) {
        activityRef = new WeakReference<>(a);
        // A strong copy of the fragment is kept, so the weak reference alone does not govern its
        // lifetime.
        if (activityRef.get() != null) {
            activity = activityRef.get();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (null != activity) {
                    // Auto-scroll is skipped while the banner scroll state is 1, so it does not
                    // fight a scroll already in progress.
                    if (null != activity.bannerPager && activity.bannerScrollState != 1) {
                        activity.bannerIndex = activity.bannerPager.getCurrentItem() + 1;
                        // The index wraps around with the modulo, so with 3 banners, moving on
                        // from item 2 goes to 0. bannerCount must not be zero.
                        activity.bannerPager.setCurrentItem(activity.bannerIndex % activity.bannerCount, true);
                    }
                }
                break;
        }
    }
}
