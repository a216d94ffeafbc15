/*
 * Handles a tap in the folder list: it marks the folder as selected at once, then after 100 ms
 * runs FolderSelectTask to close the popup and switch the grid.
 */
package com.norratix.wearaday.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerPanel owner;

    FolderItemClickListener(ImagePickerPanel panel) {
        owner = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.folderAdapter.setSelectedIndex(position);
        new Handler().postDelayed(new FolderSelectTask(this, position, parent), 100);
    }
}
