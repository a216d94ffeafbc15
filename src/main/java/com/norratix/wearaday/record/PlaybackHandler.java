package com.norratix.wearaday.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norratix.wearaday.record.utils.RecordLoader;

/**
 * Counts the played seconds and shows them; at the end of the record playing pauses. Ticks while a
 * previous/next switch waits are not counted. The record's length is pendingDuration once next or
 * previous chose one, else duration.
 */
class PlaybackHandler extends Handler {

	private final RecordPlayActivity activity;

	PlaybackHandler(RecordPlayActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		RecordPlayActivity a = activity;
		// Ticks while a switch waits or while paused are dropped, not counted.
		if (!a.switchDone || !a.playing) {
			return;
		}
		int length = a.pendingDuration > 0 ? a.pendingDuration : a.duration;
		// elapsed never passes length: with length 30, an elapsed of 30 stays 30.
		if (a.elapsed < length) {
			a.elapsed++;
		}
		a.statusView.setText(RecordLoader.formatSeconds(a.elapsed));
		// The last second is shown before playing pauses.
		if (a.elapsed >= length) {
			a.pauseRecording();
		}
	}
}
