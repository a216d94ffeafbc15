/*
 * Hosts a two-page ViewPager holding a record list fragment and a stats fragment, supplied through
 * RecordPagerAdapter. onCreate makes sure a "sound_recorder" directory exists on external storage
 * and builds a Wearable GoogleApiClient. That client connects in onStart and disconnects in
 * onStop. A horizontal swipe of more than 80 in X finishes the activity.
 */
package com.norratix.wearaday.record.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.Window;

import com.norratix.wearaday.record.R;
import com.norratix.wearaday.record.adapter.RecordPagerAdapter;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.io.File;
import java.util.ArrayList;

public class RecordActivity extends FragmentActivity {

	//实现各个页面的切换
	public ViewPager viewPager;
	
	RecordPagerAdapter pagerAdapter; 

    GoogleApiClient apiClient;
    
	/**
	 * List order sets page order: the list page first, then the stats page.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}
	
	/**
	 * Needs initViewPager to have run first, because viewPager is used here.
	 */
	private void setupPages() {
		//第一页
		RecordListFragment page1 = RecordListFragment.newInstance(11);
		fragments.add(page1);
		//第二页
		RecordStatsFragment page2 = RecordStatsFragment.newInstance(12);
		fragments.add(page2);
		// The adapter is given this same fragments list.
		pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Gives outside callers access to the pager, for example to change pages.
	 */
	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_record_layout);
		initViewPager();
		setupPages();
		//创建存放录音文件的目录
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/sound_recorder");
		//保证该目录存在
		if (!file.exists()) {
			// mkdirs also creates any missing parent directories.
			file.mkdirs();
		}

        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onStart() {
		// Paired with disconnect in onStop, so the client is connected only while the activity is
		// visible.
		apiClient.connect();
		super.onStart();
	}

	@Override
	protected void onStop() {
		apiClient.disconnect();
		super.onStop();
	}

	int touchStartX = 0;
	//当用户横向滑动时将结束当前Activity
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartX = (int) event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int endX = (int) event.getX();
			// Compared against the X position of the last ACTION_DOWN; the event is still passed
			// to super.
			if (Math.abs(touchStartX - endX) > 80) {
				finish();
			}
		}
		return super.onTouchEvent(event);
	}
}
