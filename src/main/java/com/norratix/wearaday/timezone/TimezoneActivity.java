/*
 * Shows a pager holding a single timezone fragment and passes it a starting index from the
 * launching intent's "index" extra, which defaults to 0.
 */
package com.norratix.wearaday.timezone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.norratix.wearaday.R;

import java.util.ArrayList;

public class TimezoneActivity extends FragmentActivity {

    ViewPager pager;
    ArrayList<TimezonePage> items;
    TimezonePagerAdapter adapter;

    private void applyIndexFromIntent() {
        Intent intent = getIntent();
        int index = intent.getIntExtra("index", 0);

        // Only the first page receives the index; with an empty list this get throws
        // IndexOutOfBoundsException.
        items.get(0).setIndex(index);

    }

    private void populateItems() {
        TimezoneFragment firstFragment = new TimezoneFragment();
        firstFragment.setTitle(getString(R.string.timezone_title));
        items.add(firstFragment);

        pager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timezone);

        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new TimezonePagerAdapter(this, getSupportFragmentManager());
        items = new ArrayList<TimezonePage>();

        // populateItems has to run before applyIndexFromIntent, which reads the first entry of
        // items.
        populateItems();
        applyIndexFromIntent();
    }
}
