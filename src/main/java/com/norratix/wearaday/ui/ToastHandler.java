/*
 * Reacts to two message codes for the home fragment: 100 refreshes the adapters and hides the
 * loading indicator, and 90 shows the request-timeout toast. Other codes are ignored, as is every
 * message when the fragment was null at construction.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.os.Message;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;

import java.lang.ref.WeakReference;

class ToastHandler extends Handler {

    HomeFragment fragment;
    WeakReference<HomeFragment> fragmentRef;

    public ToastHandler(HomeFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
        if (fragmentRef.get() != null) {
            this.fragment = fragmentRef.get();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 100:
                if (null != fragment) {
                    fragment.notifyAdapters();
                    fragment.hideLoading();
                }
                break;
            case 90:
                if (null != fragment) {
                    ToastUtils.show(fragment.activity,
                            fragment.activity.getString(R.string.request_timeout));
                }
                break;

            default:
                break;
        }
    }
}
