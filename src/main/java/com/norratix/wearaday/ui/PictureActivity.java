/*
 * Pages through the picture URLs, one ImageView per page filled through the app helper's
 * displayImage, starting at the given index and showing the position as "current/total".
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;

import java.util.ArrayList;

/**
 * Full-screen viewer of a post's pictures: the extras "list" (the URLs) and "index" (the one shown first).
 */
public class PictureActivity extends Activity {

    ArrayList<String> pictures;
    ViewPager pager;
    TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        // The extra must be present, because getCount and the counter read its size without a
        // check.
        pictures = (ArrayList<String>) getIntent().getSerializableExtra("list");
        indexText = (TextView) findViewById(R.id.picture_index);
        pager = (ViewPager) findViewById(R.id.picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so a view belongs to a page only when
                // the two are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PictureActivity.this);
                AppContext.getInstance().getAppHelper().displayImage(pictures.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so the third of five pictures shows "3/5".
                indexText.setText((position + 1) + "/" + pictures.size());
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        // setCurrentItem does not report onPageSelected when the index equals the current item, as
        // with index 0, so the counter is also set here.
        indexText.setText((index + 1) + "/" + pictures.size());
    }
}
