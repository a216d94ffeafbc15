/*
 * Lists device pictures in a grid fed by loader 0 and lets the user pick them, either returning
 * one at once or collecting several paths in selectedImages up to a maximum. onViewCreated reads
 * the arguments, builds both adapters, attaches the grid's click, scroll and layout listeners and
 * starts the loader. initFolderPopup builds the folder popup from a given width and height. Picks
 * and camera photos go to the host activity through a cast to PathCallback, so the host must
 * implement it.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.FolderAdapter;
import com.norratix.wearaday.adapter.ImageGridAdapter;
import com.norratix.wearaday.bean.Folder;
import com.norratix.wearaday.bean.Image;
import com.norratix.wearaday.utils.MediaFileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid of the device's pictures (MediaStore) with a popup of their folders; its host is told of the
 * picks through PathCallback. Arguments as MultiImageSelectorActivity's extras.
 */
public class ImagePickerPanel extends Fragment {

    static final int REQUEST_CAMERA = 100;

    Activity activity;
    FolderAdapter folderAdapter;
    ImageGridAdapter imageAdapter;
    ListPopupWindow folderPopup;
    int gridWidth;
    int gridHeight;
    GridView imageGrid;
    TextView scrollIndicator;
    TextView folderName;
    View bottomBar;
    boolean showCamera;
    boolean imagesLoaded;
    int maxCount;
    /**
     * Paths chosen in mode 1, in the order they were added; MultiImageSelectorActivity returns
     * this list when its done button is pressed.
     */
    final ArrayList<String> selectedImages = new ArrayList<>();
    final ArrayList<Folder> folders = new ArrayList<>();
    ImageLoaderCallbacks loaderCallbacks;
    /**
     * Set just before the camera starts; the photo is expected at this file when the camera
     * returns OK.
     */
    File cameraFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Missing arguments fall back to the defaults: camera shown, up to 9 pictures, and mode 1.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        showCamera = args.getBoolean("show_camera", true);
        maxCount = args.getInt("max_select_count", 9);
        int mode = args.getInt("select_count_mode", 1);
        imageAdapter = new ImageGridAdapter(activity, showCamera);
        imageAdapter.setShowCheckmark(mode == 1);
        folderAdapter = new FolderAdapter(activity);
        imageGrid = (GridView) view.findViewById(R.id.image_grid);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this, mode));
        scrollIndicator = (TextView) view.findViewById(R.id.scroll_indicator);
        imageGrid.setOnScrollListener(new ImageGridScrollListener(this));
        imageGrid.getViewTreeObserver().addOnGlobalLayoutListener(new GridWidthLayoutListener(this));
        bottomBar = view.findViewById(R.id.picker_bottom_bar);
        bottomBar.setOnClickListener(new ImagePickerBottomBarClickListener(this));
        folderName = (TextView) view.findViewById(R.id.folder_name);
        folderName.setText(R.string.folder_all);
        folderName.setOnClickListener(new FolderPopupToggleListener(this));
        loaderCallbacks = new ImageLoaderCallbacks(this);
        ((FragmentActivity) activity).getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    /** The folder popup, as wide as the grid and most of its height, above the bottom bar. */
    void initFolderPopup(int width, int height) {
        folderPopup = new ListPopupWindow(activity);
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setContentWidth(width);
        folderPopup.setWidth(width);
        // The popup takes five eighths of the given height; for example, a height of 1600 px gives
        // a 1000 px popup.
        folderPopup.setHeight(height * 5 / 8);
        folderPopup.setAnchorView(bottomBar);
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener(new FolderItemClickListener(this));
    }

    void openCamera() {
        Uri uri = MediaFileUtils.createImageFileUri();
        // No file could be created for the photo, so the camera is not started.
        if (uri == null) {
            return;
        }
        // Kept so that onActivityResult can hand this same file to the host once the photo is
        // taken.
        cameraFile = new File(uri.getPath());
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or no file prepared for it, passes nothing to the host.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null) {
            ((PathCallback) activity).onFileSelected(cameraFile);
        }
    }

    /** Mode 0 returns the picture at once; mode 1 toggles it in the selection, up to the maximum. */
    void onImageSelected(Image image, int mode) {
        if (image == null) {
            return;
        }
        if (mode == 0) {
            ((PathCallback) activity).onPathSelected(image.path);
        } else if (selectedImages.contains(image.path) || selectedImages.size() < maxCount) {
            // remove returns false when the path was not chosen, so the same tap either removes it
            // or adds it, and the adapter then toggles that picture's mark to match.
            if (!selectedImages.remove(image.path)) {
                selectedImages.add(image.path);
            }
            imageAdapter.toggleSelection(image);
        }
    }
}
