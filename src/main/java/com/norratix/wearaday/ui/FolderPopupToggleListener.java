/*
 * Shows or hides the picker's folder popup, building it on first use from the grid size that the
 * layout listener records.
 */
package com.norratix.wearaday.ui;

import android.view.View;

class FolderPopupToggleListener implements View.OnClickListener {

    final ImagePickerPanel owner;

    FolderPopupToggleListener(ImagePickerPanel panel) {
        owner = panel;
    }

    @Override
    public void onClick(View v) {
        if (owner.folderPopup == null) {
            owner.initFolderPopup(owner.gridWidth, owner.gridHeight);
        }
        if (owner.folderPopup.isShowing()) {
            owner.folderPopup.dismiss();
        } else {
            owner.folderPopup.show();
            int pos = owner.folderAdapter.getSelectedIndex();
            // Keep the entry above the selected folder in view as well
            pos = (pos == 0 ? pos : pos - 1);
            // With folder 3 selected, the list scrolls to entry 2; with folder 0 selected, it
            // stays at 0.
            owner.folderPopup.getListView().setSelection(pos);
        }
    }
}
