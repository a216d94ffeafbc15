package com.norratix.wearaday.record.ui;

/** The confirmation has played once: the screen closes. */
class AnimationFinishedRunnable implements Runnable {

	private final ConfirmationActivity activity;

	AnimationFinishedRunnable(ConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only closes the screen; nothing else runs once the animation ends.
		activity.finish();
	}
}
