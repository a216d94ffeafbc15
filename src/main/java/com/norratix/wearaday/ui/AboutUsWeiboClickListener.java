/*
 * Click listener for the about-us screen that starts an ACTION_VIEW intent for a fixed HTTPS URL,
 * so whichever installed app handles that URI opens it.
 */
package com.norratix.wearaday.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutUsWeiboClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsWeiboClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://api.weibo.com/2/friendships/create.json");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
