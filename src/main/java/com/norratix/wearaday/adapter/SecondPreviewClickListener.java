/*
 * Opens the picture viewer at the second picture when that thumbnail is tapped, only for rows with
 * two or more pictures.
 */
package com.norratix.wearaday.adapter;

import android.view.View;

import java.util.ArrayList;

class SecondPreviewClickListener implements View.OnClickListener {

	private final CommunityAdapter adapter;
	private final int count;
	private final ArrayList pictures;

	public SecondPreviewClickListener(CommunityAdapter adapter, int count,
			ArrayList pictures) {
		this.adapter = adapter;
		this.count = count;
		this.pictures = pictures;
	}

	@Override
	public void onClick(View v) {
		if(count>=2){
			adapter.openPictures(1,pictures);
		}
	}
}
