/*
 * Opens a QQ group QR code when the About Us QQ entry is clicked. If AppUtils.openQqQrCode reports
 * failure, it shows the about_us_qq_err toast on the activity's context.
 */
package com.norratix.wearaday.ui;

import android.view.View;

import cn.trinea.android.common.util.ToastUtils;

import com.norratix.wearaday.R;
import com.norratix.wearaday.utils.AppUtils;

class AboutUsQqClickListener implements View.OnClickListener{
    private final AboutUsActivity activity;

    AboutUsQqClickListener(final AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isSucess = AppUtils.openQqQrCode(activity, "YOUR_QQ_GROUP_KEY");
        // The toast is shown only on failure. A successful open hands control to whatever AppUtils
        // launched, so no message is needed.
        if(!isSucess){
            ToastUtils.show(activity.context, activity.getString(R.string.about_us_qq_err));
        }
    }
}
