package com.norratix.wearaday.record.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import com.norratix.wearaday.record.utils.RecordManager;

/**
 * Draws the waveform of what the recordings' player plays, as the platform's Visualizer captures it
 * while the view is attached. Without the audio permission the view stays empty.
 */
public class VisualizerView extends View implements Visualizer.OnDataCaptureListener {

	/** The smallest capture size the platform offers: a sample every few pixels is enough here. */
	private static final int CAPTURE_SIZE = 128;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Visualizer visualizer;
	private byte[] wave;

	public VisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFF5252);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			// With no player yet, session 0 attaches to the output mix.
			visualizer = new Visualizer(RecordManager.getAudioSessionId());
			visualizer.setCaptureSize(CAPTURE_SIZE);
			// Half the highest rate, waveform on and FFT off, which is why onFftDataCapture stays
			// empty.
			visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, false);
			visualizer.setEnabled(true);
		} catch (RuntimeException e) {
			visualizer = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (visualizer != null) {
			visualizer.release();
			visualizer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
		// Copied so drawing never reads a buffer the next capture may overwrite.
		wave = waveform.clone();
		invalidate();
	}

	@Override
	public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
	}

	/** Samples are unsigned bytes around 128, drawn as a line across the view. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (wave == null || wave.length < 2) {
			return;
		}
		float w = getWidth(), h = getHeight();
		// One segment per pair of neighbouring samples, four floats each: 128 samples give 127
		// segments, 508 floats.
		float[] points = new float[(wave.length - 1) * 4];
		for (int i = 0; i < wave.length - 1; i++) {
			points[i * 4] = w * i / (wave.length - 1);
			// Sample 128 sits on the middle line; 0 and 255 reach about the top and the bottom.
			points[i * 4 + 1] = h / 2 + ((wave[i] & 0xFF) - 128) * h / 256;
			points[i * 4 + 2] = w * (i + 1) / (wave.length - 1);
			points[i * 4 + 3] = h / 2 + ((wave[i + 1] & 0xFF) - 128) * h / 256;
		}
		canvas.drawLines(points, paint);
	}
}
