package com.norratix.wearaday.adapter;

import android.view.View;

/**
 * Holds the adapter so each click reads its edit mode at the time of the click.
 */
class MessageClickListener implements View.OnClickListener {

	private MessageAdapter adapter;

	MessageClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		if (!adapter.isEditMode()) {
			// clicks outside edit mode currently do nothing
		}
	}
}
