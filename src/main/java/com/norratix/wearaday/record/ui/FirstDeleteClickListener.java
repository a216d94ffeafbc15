package com.norratix.wearaday.record.ui;

/** Cancel on the one-recording delete screen, as on the other. */
class FirstDeleteClickListener extends DeleteClickListener {

	/**
	 * Only for the one-recording screen; cancelling is DeleteClickListener's finish.
	 */
	FirstDeleteClickListener(RecordFristDeleteActivity activity) {
		super(activity);
	}
}
