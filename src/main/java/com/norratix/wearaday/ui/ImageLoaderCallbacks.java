/*
 * Loads images from the external MediaStore through cursor loaders and feeds them to the picker
 * panel. Loader 0 queries all images, and loader 1 filters them by a path substring taken from the
 * args bundle; both sort newest first by date added. Each finished cursor becomes the grid's image
 * list. On the first non-empty load, the images are also grouped into folders by parent directory
 * for the folder adapter, and earlier selections are reapplied.
 */
package com.norratix.wearaday.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.norratix.wearaday.bean.Folder;
import com.norratix.wearaday.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final ImagePickerPanel owner;
    private final String[] projection;

    ImageLoaderCallbacks(ImagePickerPanel panel) {
        owner = panel;
        // The order matters: the columns at indexes 0 to 2 are read by position below, and index 2
        // is the sort column.
        projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID
        };
    }

    public void onImagesLoaded(Loader<Cursor> cursorLoader, Cursor data) {
        if (data != null) {
            List<Image> images = new ArrayList<>();
            // An empty cursor changes nothing, and imagesLoaded stays false, so a later load still
            // builds the folders.
            if (data.getCount() > 0) {
                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    Image image = new Image(path, name, dateTime);
                    images.add(image);
                    // Folders are only collected on the first load
                    if (!owner.imagesLoaded) {
                        File imageFile = new File(path);
                        File folderFile = imageFile.getParentFile();
                        Folder folder = new Folder();
                        folder.name = folderFile.getName();
                        folder.path = folderFile.getAbsolutePath();
                        folder.cover = image;
                        // Folders are matched by Folder equality. The first image of a directory
                        // creates the entry and becomes its cover; later images from that
                        // directory are appended to the existing entry's list. With newest-first
                        // order, each cover is therefore the newest image in its folder.
                        if (!owner.folders.contains(folder)) {
                            List<Image> imageList = new ArrayList<>();
                            imageList.add(image);
                            folder.images = imageList;
                            owner.folders.add(folder);
                        } else {
                            Folder f = owner.folders.get(owner.folders.indexOf(folder));
                            f.images.add(image);
                        }
                    }
                } while (data.moveToNext());
                owner.imageAdapter.setImages(images);
                if (owner.selectedImages != null && owner.selectedImages.size() > 0) {
                    owner.imageAdapter.restoreSelection(owner.selectedImages);
                }
                owner.folderAdapter.setFolders(owner.folders);
                // This flag is set only after the whole cursor has been read, so later loads, such
                // as restarting loader 0, skip folder collection and add no duplicate folders.
                owner.imagesLoaded = true;
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            return new CursorLoader(owner.activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    projection[2] + " DESC");
        } else if (id == 1) {
            // With a path of /sdcard/DCIM, the selection binds %/sdcard/DCIM% against the DATA
            // column.
            return new CursorLoader(owner.activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    projection[0] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                    projection[2] + " DESC");
        }
        // Any other id yields no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onImagesLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
