/*
 * Advances the home banner pager by one page each time message 10000 arrives, wrapping back to the
 * first page after the last. It reads and writes the pager, scroll state, index and page count
 * held on HomeFragment.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

class BannerScrollHandler extends Handler {

    HomeFragment fragment;
    WeakReference<HomeFragment> fragmentRef;

    public BannerScrollHandler(HomeFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        if (fragmentRef.get() != null) {
            this.fragment = fragmentRef.get();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                if (null != fragment) {
                    // Auto-scroll is skipped while the banner is being dragged, so it does not
                    // fight a scroll already in progress.
                    if (null != fragment.bannerPager && fragment.bannerScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                        // Example: with 3 banners and page 2 showing, bannerIndex becomes 3 and 3
                        // % 3 selects page 0, so the pager scrolls smoothly back to the start.
                        fragment.bannerIndex = fragment.bannerPager.getCurrentItem() + 1;
                        fragment.bannerPager.setCurrentItem(fragment.bannerIndex % fragment.bannerCount, true);
                    }
                }
                break;
        }
    }
}
