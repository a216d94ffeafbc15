package com.norratix.wearaday.record;

/** The same switch as SeekNextTask, for previous: the index has already moved back. */
class SeekPrevTask extends SeekNextTask {

	/**
	 * Shares run: previous has already moved index back, so records.get(index) is the right file.
	 */
	SeekPrevTask(RecordPlayActivity activity) {
		super(activity);
	}
}
