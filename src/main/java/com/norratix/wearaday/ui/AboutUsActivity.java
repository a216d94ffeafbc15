/*
 * Shows the about screen and gives five of its views each a click listener built with this
 * activity.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norratix.wearaday.R;

/**
 * About us: the links to the QQ group, the forum, the vendor's website and Weibo.
 */
public class AboutUsActivity extends Activity {

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and
		// setOnClickListener throws.
		setContentView(R.layout.activity_about_us);
		context = this;
		findViewById(R.id.qq_group).setOnClickListener(new AboutUsQqClickListener(this));
		findViewById(R.id.bbs).setOnClickListener(new AboutUsSiteClickListener(this));
		findViewById(R.id.website).setOnClickListener(new AboutUsWebsiteClickListener(this));
		findViewById(R.id.weibo).setOnClickListener(new OpenUrlClickListener(this));
		findViewById(R.id.weibo_follow).setOnClickListener(new AboutUsWeiboClickListener(this));
	}
}
