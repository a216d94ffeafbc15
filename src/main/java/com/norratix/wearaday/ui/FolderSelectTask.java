/*
 * Delayed work run after a folder tap: it dismisses the popup, refills the image grid and scrolls
 * the grid back to the top.
 */
package com.norratix.wearaday.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.Folder;

class FolderSelectTask implements Runnable {
    final FolderItemClickListener listener;
    final int position;
    final AdapterView adapterView;

    FolderSelectTask(FolderItemClickListener listener,
                     int position,
                     AdapterView adapterView) {
        this.listener = listener;
        this.position = position;
        this.adapterView = adapterView;
    }

    @Override
    public void run() {
        listener.owner.folderPopup.dismiss();
        // Position 0 is the all-images entry: restarting loader 0 queries every image again, and
        // the camera cell follows the panel's showCamera flag.
        if (position == 0) {
            ((FragmentActivity) listener.owner.activity).getSupportLoaderManager().restartLoader(0,
                    null, listener.owner.loaderCallbacks);
            listener.owner.folderName.setText(R.string.folder_all);
            if (listener.owner.showCamera) {
                listener.owner.imageAdapter.setShowCamera(true);
            } else {
                listener.owner.imageAdapter.setShowCamera(false);
            }
        } else {
            // Other folders reuse the image lists gathered on the first load without a new query,
            // and the camera cell is hidden for them even when the item is null.
            Folder folder = (Folder) adapterView.getAdapter().getItem(position);
            if (folder != null) {
                listener.owner.imageAdapter.setImages(folder.images);
                listener.owner.folderName.setText(folder.name);
                if (listener.owner.selectedImages != null && listener.owner.selectedImages.size() > 0) {
                    listener.owner.imageAdapter.restoreSelection(listener.owner.selectedImages);
                }
            }
            listener.owner.imageAdapter.setShowCamera(false);
        }
        listener.owner.imageGrid.smoothScrollToPosition(0);
    }
}
