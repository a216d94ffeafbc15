/*
 * Opens the picture viewer at the third picture when that thumbnail is tapped, only for rows with
 * three or more pictures.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import java.util.ArrayList;

class ThirdPreviewClickListener implements View.OnClickListener {

	private final CommunityAdapter adapter;
	private final int count;
	private final ArrayList pictures;

	public ThirdPreviewClickListener(CommunityAdapter adapter, int count,
			ArrayList pictures) {
		this.adapter = adapter;
		this.count = count;
		this.pictures = pictures;
	}

	@Override
	public void onClick(View v) {
		if(count>=3){
			adapter.openPictures(2,pictures);
		}
	}
}
