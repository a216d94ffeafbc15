package com.norratix.wearaday.record;

import com.norratix.wearaday.record.utils.RecordManager;

/**
 * Plays the record that next or previous chose (records.get(index)), once for the switch that cleared
 * switchDone, and starts the seconds again if playing was paused.
 */
class SeekNextTask implements Runnable {

	private final RecordPlayActivity activity;

	SeekNextTask(RecordPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecordPlayActivity a = activity;
		// Runs at most once per switch; a later run finds switchDone set and does nothing.
		if (a.switchDone) {
			return;
		}
		RecordManager.play(a, a.records.get(a.index).getPath());
		a.switchDone = true;
		// The timer restarts only when playing was paused.
		if (!a.playing) {
			a.startTimer();
			a.playing = true;
			a.isRecording = true;
		}
	}
}
