/*
 * Opens the address held under "result" in the supplied bundle through an ACTION_VIEW intent from
 * the search activity, whichever dialog button triggers it.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

class SearchResultDialogListener implements DialogInterface.OnClickListener {
    final CommunitySearchActivity activity;
    final Bundle bundle;

    SearchResultDialogListener(CommunitySearchActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Bundle.getString returns null for a missing key, and Uri.parse rejects null with an
        // exception.
        Uri uri = Uri.parse(bundle.getString("result"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
