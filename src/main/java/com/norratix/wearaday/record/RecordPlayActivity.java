/*
 * Plays a recording passed in the "RecordInfor" intent extra, lets the user pause, resume and step
 * through all saved recordings, and closes on a horizontal swipe. onCreate calls initViews and
 * then startRecording, which needs the recordInfo that initViews reads. A java.util.Timer started
 * by startTimer runs a PlaybackTimerTask once a second. Pausing, resuming and destroying cancel
 * that timer, and resuming builds a new one because a cancelled Timer cannot schedule again.
 * Switching recordings updates index, pendingDuration and the title, then posts a seek task 50 ms
 * later.
 */
package com.norratix.wearaday.record;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.norratix.wearaday.record.bean.RecordInfo;
import com.norratix.wearaday.record.utils.RecordLoader;
import com.norratix.wearaday.record.utils.RecordManager;
import com.norratix.wearaday.record.widgets.FontTextView;
import com.norratix.wearaday.record.widgets.VisualizerView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RecordPlayActivity extends Activity implements View.OnClickListener {

	/**
	 * Filled by RecordLoader in initViews; index points into this list, and next and previous wrap
	 * around it.
	 */
	ArrayList<RecordInfo> records;

	private RecordInfo recordInfo;

	private FontTextView titleView;

	private VisualizerView visualizer;

	private ImageView prevButton;

	ImageView playButton;

	private ImageView nextButton;

	FontTextView statusView;

	private Timer timer;

	private TimerTask timerTask;

	int duration;

	/**
	 * Duration of the recording chosen by playNext or playPrevious; resumeRecording checks elapsed
	 * against both this and duration.
	 */
	int pendingDuration;

	/**
	 * Starts true because onCreate begins playback at once; onClick uses it to choose between
	 * pause and resume.
	 */
	boolean playing = true;

	// 已经播放了多长时间
	int elapsed = 0;
	// 触点的X坐标
	int touchStartX = 0;

	Handler handler = new PlaybackHandler(this);
	boolean isRecording = false;

	private void initViews() {
		recordInfo = (RecordInfo) getIntent().getSerializableExtra(
				"RecordInfor");
		//加载历史录音文件列表
		records = RecordLoader.loadRecords(this);
		// Matches by path; if no entry matches, index keeps its initial 0, and if several match,
		// the last one wins.
		for (int i = 0; i < records.size(); i++) {
			if (records.get(i).getPath().equals(recordInfo.getPath())) {
				index = i;
			}
		}
		// The duration is stored as a string; a non-integer value throws NumberFormatException
		// here.
		duration = Integer.parseInt(recordInfo.getDuration());
		titleView = (FontTextView) findViewById(R.id.record_filename);
		statusView = (FontTextView) findViewById(R.id.record_status);
		visualizer = (VisualizerView) findViewById(R.id.visualizer);
		prevButton = (ImageView) findViewById(R.id.record_previous);
		playButton = (ImageView) findViewById(R.id.record_start);
		nextButton = (ImageView) findViewById(R.id.record_next);
		//显示标题
		titleView.setText(recordInfo.getName());

		prevButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	private void startRecording() {
		// The player is initialised before play is called, and the timer starts only after
		// playback begins.
		RecordManager.initPlayer(this);
		// 播放音频文件
		RecordManager.play(this, recordInfo.getPath());
		// 启动计时器
		startTimer();
		isRecording = true;
	}

	void startTimer() {
		timerTask = new PlaybackTimerTask(this);
		timer = new Timer();
		// The first tick comes 1000 ms after scheduling, then one every 1000 ms.
		timer.schedule(timerTask, 1000, 1000);
	}

	private void resumeRecording() {
		statusView.setTextColor(getResources().getColor(R.color.red_100));
		// If elapsed has reached the end of the current or pending recording, it is reset to -1,
		// the value playNext and playPrevious use when starting over.
		if (elapsed == duration || elapsed == pendingDuration) {
			elapsed = -1;
		}
		// Cancelling the old timer and task first keeps exactly one counting timer alive after
		// startTimer.
		if (timer != null) {
			timer.cancel();
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
		startTimer();
		playing = true;
		RecordManager.resume(this);
		playButton.setImageResource(R.drawable.record_status_pause);
		isRecording = true;
	}

	void pauseRecording() {
		statusView.setTextColor(getResources().getColor(R.color.red_33));
		playButton.setImageResource(R.drawable.record_play_start);
		RecordManager.pause(this);
		// Stopping the timer freezes elapsed while paused; resumeRecording builds a new timer.
		if (timer != null) {
			timer.cancel();
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
		isRecording = false;
		playing = false;
	}
	boolean switchDone = true;

	//播放下一首音频
	private void playNext() {
		elapsed = -1;
		playButton.setImageResource(R.drawable.record_status_pause);
		switchDone = false;
		// Wraps past the end: with 3 records, index 2 becomes 3 and then 0.
		index++;
		// 如果是最后一首
		if (index >= records.size()) {
			index = 0;
		}
		statusView.setTextColor(getResources().getColor(R.color.red_100));
		pendingDuration = Integer.parseInt(records.get(index).getDuration());
		titleView.setText(records.get(index).getName());
		// The delayed task runs after pendingDuration and the title are already set for the new
		// index.
		statusView.postDelayed(new SeekNextTask(this), 50);
	}
	
	private void playPrevious() {
		elapsed = -1;
		playButton.setImageResource(R.drawable.record_status_pause);
		switchDone = false;
		index--;
		// 如果是第一首
		if (index == -1) {
			index = records.size() - 1;
		}
		statusView.setTextColor(getResources().getColor(R.color.red_100));
		pendingDuration = Integer.parseInt(records.get(index).getDuration());
		titleView.setText(records.get(index).getName());
		statusView.postDelayed(new SeekPrevTask(RecordPlayActivity.this), 50);
	}

	int index = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_start:
			if (playing) {
				pauseRecording();
			} else {
				resumeRecording();
			}
			break;
		case R.id.record_next:
			playNext();
			break;
		case R.id.record_previous:
			playPrevious();
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_record_play_layout);
		initViews();
		startRecording();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped and the timer cancelled, so no ticks arrive after the activity is
		// gone.
		RecordManager.stop(this);
		if (timer != null) {
			timer.cancel();
		}
		if (timerTask != null) {
			timerTask.cancel();
		}
	}


	// 当用户横向滑动时停止播放并结束当前Activity
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartX = (int) event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int endX = (int) event.getX();

			// Any move more than 80 in X from the touch-down point stops playback and closes the
			// screen; the event still goes to super.
			if (Math.abs(touchStartX - endX) > 80) {
				// 停止播放
				RecordManager.stop(this);
				finish();
			}
		}
		return super.onTouchEvent(event);
	}

}
