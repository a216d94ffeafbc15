/*
 * Opens the community board address returned by ApiUrls in whatever app handles a VIEW intent. The
 * about screen's activity starts it when the bound view is clicked.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norratix.wearaday.net.ApiUrls;

class AboutUsSiteClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsSiteClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(ApiUrls.getBbsUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
