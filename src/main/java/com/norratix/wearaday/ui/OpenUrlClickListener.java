/*
 * Click handler on the about screen that opens the Weibo URL from ApiUrls with an ACTION_VIEW
 * intent, so the system picks an app to show it.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norratix.wearaday.net.ApiUrls;

class OpenUrlClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    OpenUrlClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(ApiUrls.getWeiboUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
