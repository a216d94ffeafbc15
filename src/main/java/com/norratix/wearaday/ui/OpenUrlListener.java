/*
 * Opens the stored url with an ACTION_VIEW intent when a dialog button is pressed, and the system
 * picks the app that handles it. If no app can handle the uri, startActivity throws
 * ActivityNotFoundException.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;
    final String url;

    OpenUrlListener(CaptureActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
    }
}
