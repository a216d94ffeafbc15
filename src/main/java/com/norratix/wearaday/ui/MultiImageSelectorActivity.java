package com.norratix.wearaday.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norratix.wearaday.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the device with ImagePickerPanel. Extras: "show_camera", "max_select_count" and
 * "select_count_mode" (0 picks one picture and returns at once, 1 several up to the maximum, returned with
 * the done button). The result holds the paths in "select_result".
 */
public class MultiImageSelectorActivity extends FragmentActivity implements PathCallback {

    static final String EXTRA_RESULT = "select_result";

    ImagePickerPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the panel's current picks, even when none are chosen.
                finishWith(panel.selectedImages);
            }
        });
        // After recreation the fragment manager has already restored the panel, so it is looked
        // up; adding it again would stack a second panel.
        if (savedInstanceState == null) {
            panel = new ImagePickerPanel();
            // The activity's extras become the panel's arguments unchanged, so both read the same
            // keys.
            panel.setArguments(getIntent().getExtras());
            // Committed at once, so panel is attached before the done button can be tapped.
            getSupportFragmentManager().beginTransaction().add(R.id.picker_container, panel).commitNow();
        } else {
            panel = (ImagePickerPanel) getSupportFragmentManager().findFragmentById(R.id.picker_container);
        }
    }

    void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    /** A picture picked in single mode. */
    @Override
    public void onPathSelected(String path) {
        // Single-mode results use the same list extra as multiple mode, holding one path.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        finishWith(paths);
    }

    /** A photo just taken with the camera. */
    @Override
    public void onFileSelected(File file) {
        onPathSelected(file.getAbsolutePath());
    }

    @Override
    public void onUrlChanged(String url) {
    }

    @Override
    public void onNameChanged(String name) {
    }
}
