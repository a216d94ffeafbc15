package com.norratix.wearaday.record;

import java.util.TimerTask;

/** Each second of playback: a tick for the screen's handler, on the main thread. */
class PlaybackTimerTask extends TimerTask {

	private final RecordPlayActivity activity;

	PlaybackTimerTask(RecordPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This runs on the Timer's thread; the handler's main looper takes the tick onto the main
		// thread.
		activity.handler.sendEmptyMessage(0);
	}
}
