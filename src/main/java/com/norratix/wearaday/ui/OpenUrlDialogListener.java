/*
 * Dialog button handler that opens the string stored under the result key of its bundle as a URI
 * with a view intent, whichever button was pressed.
 */
package com.norratix.wearaday.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    final SearchActivity owner;
    final Bundle args;

    OpenUrlDialogListener(SearchActivity activity, Bundle args) {
        owner = activity;
        this.args = args;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(args.getString("result"));
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(it);
    }
}
