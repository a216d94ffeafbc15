/*
 * Opens a fixed website address in an external viewer through an ACTION_VIEW intent. The about
 * screen's activity starts it whenever the bound view is clicked.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutUsWebsiteClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsWebsiteClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("http://www.vendor-site.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
