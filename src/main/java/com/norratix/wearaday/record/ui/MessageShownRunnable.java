package com.norratix.wearaday.record.ui;

/** The message has faded in: it fades out again over the animation's length. */
class MessageShownRunnable implements Runnable {

	private final ConfirmationActivity activity;
	private final long duration;

	MessageShownRunnable(ConfirmationActivity activity, long duration) {
		this.activity = activity;
		this.duration = duration;
	}

	@Override
	public void run() {
		// Fades for the duration given at construction; alpha 0 hides the view but keeps its space
		// in the layout.
		activity.messageView.animate().alpha(0f).setDuration(duration);
	}
}
