/*
 * Shows a confirmation screen chosen by the intent's "animation_type" extra, with an optional
 * "message" extra. ANIMATION and SUCCESS_ANIMATION show the animated image container, start its
 * AnimationDrawable, and post AnimationFinishedRunnable after one full pass of frames. They also
 * fade the message in and then run MessageShownRunnable. FAILURE_ANIMATION only reveals the cross
 * container, and any other value throws IllegalArgumentException.
 */
package com.norratix.wearaday.record.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.wearaday.record.R;

/**
 * Activity for showing a confirmation screen. It displays the selected
 * animation (an animated image or a cross) together with an optional message.
 */
public class ConfirmationActivity extends Activity {

	/**
	 * Intent extra key; its accepted values are the three constants below.
	 */
	public static final String ANIMATION_TYPE = "animation_type";
	public static final int ANIMATION = 1;
	public static final int SUCCESS_ANIMATION = 2;
	public static final int FAILURE_ANIMATION = 3;

	TextView messageView;

	//计算动画播放一次的总时长
	private static long getAnimationDuration(AnimationDrawable animation) {
		// Sums the per-frame times: 3 frames of 100 ms give 300 ms for one pass.
		long duration = 0;
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			duration += animation.getDuration(i);
		}
		return duration;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_confirmation);
		messageView = (TextView) findViewById(R.id.msg_content_1);
		int resourceAnimation = 0;
		String message = null;
		// Used when the intent has no extras, which gives the animated-image path.
		int animation_type = ANIMATION;
		if (getIntent() != null && getIntent().getExtras() != null) {
			message = getIntent().getStringExtra("message");
			//标志动画的状态
			animation_type = getIntent().getIntExtra(ANIMATION_TYPE,
					ANIMATION);
		}
		if (message != null) {
			messageView.setText(message);
			// Both message views get the same text; without a message they keep their layout text.
			TextView outlyingMessageView = (TextView) findViewById(R.id.msg_content_2);
			outlyingMessageView.setText(message);
		}
		ImageView animatedImageView = ((ImageView) findViewById(R.id.animated_image));
		// ANIMATION has no break, so it falls through to SUCCESS_ANIMATION and both take the same
		// path.
		switch (animation_type) {
		//显示一个全屏动画图
		case ANIMATION:
		//成功状态
		case SUCCESS_ANIMATION:
			// Only used as a non-zero flag to enable the animated-image block below.
			resourceAnimation = 1;
			break;
		//失败状态
		case FAILURE_ANIMATION:
			findViewById(R.id.rootContainerCross).setVisibility(
					View.VISIBLE);
			resourceAnimation = 0;
			break;
		default:
			throw new IllegalArgumentException(
					"Unknown type of animation: " + animation_type);
		}
		//显示一个全屏动画图
		if (resourceAnimation != 0) {
			// Precondition: the image view's drawable must be an AnimationDrawable, or this cast
			// throws ClassCastException.
			AnimationDrawable backgroundDrawable = (AnimationDrawable) animatedImageView
					.getDrawable();
			findViewById(R.id.rootContainer).setVisibility(View.VISIBLE);
			backgroundDrawable.start();
			long animationDuration = getAnimationDuration(backgroundDrawable);
			// The Handler is created on the main thread, so the runnable runs there once one
			// animation pass has finished.
			new Handler().postDelayed(new AnimationFinishedRunnable(this),
					animationDuration);
			// The message starts fully transparent and fades to opaque after a 50 ms delay.
			messageView.setAlpha(0f);
			//动画结束的操作
			messageView.animate().alpha(1f).setStartDelay(50)
					.withEndAction(new MessageShownRunnable(this, animationDuration));
		}
	}
}
