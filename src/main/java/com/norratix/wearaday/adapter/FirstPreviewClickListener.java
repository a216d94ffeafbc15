/*
 * Opens the picture viewer at the first picture when a post row's first thumbnail is tapped, but
 * only if that row had at least one picture.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import java.util.ArrayList;

class FirstPreviewClickListener implements View.OnClickListener {

	private final CommunityAdapter adapter;
	private final int count;
	private final ArrayList pictures;

	public FirstPreviewClickListener(CommunityAdapter adapter, int count,
			ArrayList pictures) {
		this.adapter = adapter;
		this.count = count;
		this.pictures = pictures;
	}

	@Override
	public void onClick(View v) {
		if(count>=1){
			adapter.openPictures(0,pictures);
		}
	}
}
