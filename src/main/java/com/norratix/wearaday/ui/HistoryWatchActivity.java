/*
 * Shows stored preview images as pages of a vertical pager, one page per file, and deletes surplus
 * preview files on disk while loading. onCreate finds the pager, then loadPreviews fills fileInfos
 * through loadRecentFiles and adds a page for each entry. With no files a single placeholder page
 * is shown instead. When a page is selected, its image gets a click listener carrying that page's
 * FileInfo.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.FileInfo;
import com.norratix.wearaday.weight.OnPageChangeListener;
import com.norratix.wearaday.weight.VerticalPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryWatchActivity extends Activity implements OnPageChangeListener {

    VerticalPager pager;

    /**
     * fileInfos and pageViews are filled in the same loop, so index i in one matches index i in
     * the other; onPageSelected relies on this.
     */
    private ArrayList<FileInfo> fileInfos = new ArrayList<FileInfo>();
    private ArrayList<View> pageViews = new ArrayList<View>();


    private void initPager() {
        pager = (VerticalPager) findViewById(R.id.vp_previews);
        pager.setOnPageChangeListener(this);
    }


    private void loadPreviews() {
        loadRecentFiles();
        // fileInfos is never null here; an empty list, from a missing or empty folder, leads to
        // the placeholder page.
        if(fileInfos != null && fileInfos.size() > 0) {
            for (int i = 0; i < fileInfos.size(); i++) {
                View view = LayoutInflater.from(this).inflate(
                        R.layout.pager_previews, null);
                ImageView imgPreview = (ImageView) view.findViewById(R.id.img_preview);
                // Each image is decoded in full on the calling thread, which during onCreate is
                // the UI thread.
                Bitmap bitmap = BitmapFactory.decodeFile(fileInfos.get(i).getPath());
                imgPreview.setBackground(new BitmapDrawable(bitmap));
                pager.addView(view);
                pageViews.add(view);
            }
        } else {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.pager_previews, null);
            ImageView imgPreview = (ImageView) view.findViewById(R.id.img_preview);
            imgPreview.setImageResource(R.drawable.not_preview);
            pager.addView(view);
            // The placeholder is not added to pageViews, so onPageSelected leaves it alone and
            // this listener stays on its image.
            imgPreview.setOnClickListener(new OpenWatchClickListener(this));
        }
    }

    /** Keeps the five first previews after sorting and deletes the rest from disk. */
    public void loadRecentFiles() {
        List<FileInfo> files = new ArrayList<FileInfo>();
        // The preview folder sits under the store root; if it does not exist fileInfos stays
        // empty.
        String dir = AppStorage2.getStoreRoot() + "file/preview";
        File file = new File(dir);
        if(!file.exists()) {
            return;
        }

        for (File f : file.listFiles()) {
            FileInfo info = new FileInfo();
            info.setName(f.getName());
            info.setPath(f.getAbsolutePath());
            info.setLastModified(f.lastModified());
            files.add(info);
        }

        // Position after this sort decides what survives: with seven files, indexes 0 to 4 go into
        // fileInfos and 5 and 6 are removed from disk.
        Collections.sort(files, new PreviewDateComparator());
        for(int i = 0; i < files.size(); i++) {
            FileInfo info = files.get(i);
            if(i > 4) {
                File f = new File(info.getPath());
                if(f.exists()) {
                    f.delete();
                }
            } else {
                fileInfos.add(info);
            }
        }
    }

    @Override
    public void onPageScrolled(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        // The non-empty check keeps the placeholder case, which has no FileInfo, away from
        // fileInfos.get.
        if(pageViews != null && pageViews.size() > 0) {
            View view = pageViews.get(position);
            FileInfo info = fileInfos.get(position);
            ImageView imgPreview = (ImageView) view.findViewById(R.id.img_preview);
            imgPreview.setOnClickListener(new OpenPreviewClickListener(this, info));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);

        // initPager must run first because loadPreviews adds pages to the pager field.
        initPager();
        loadPreviews();
    }
}
