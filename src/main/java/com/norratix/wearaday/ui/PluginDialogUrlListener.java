/*
 * Opens the address stored under "result" in the given bundle in an external viewer, whichever
 * dialog button tied to this listener is pressed.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

class PluginDialogUrlListener implements DialogInterface.OnClickListener {
    final HomeFragment owner;
    final Bundle bundle;

    PluginDialogUrlListener(HomeFragment owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Bundle.getString returns null for a missing key, and Uri.parse throws on a null string.
        Uri uri = Uri.parse(bundle.getString("result"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(intent);
    }
}
