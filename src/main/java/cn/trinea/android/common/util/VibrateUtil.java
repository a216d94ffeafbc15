/*
 * Static helpers that vibrate the device through the system Vibrator service, either once for a
 * given time or in an on/off pattern. One variant also plays a raw sound resource at the same
 * time. All calls share a single static MediaPlayer for the sound.
 */
package cn.trinea.android.common.util;

import android.app.Service;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;

/**
 * Note : 震动和播放音频工具类
 */
public class VibrateUtil {

	/**
	 * Created on the first sound call and kept for as long as the class is loaded.
	 */
	private static MediaPlayer mediaPlayer;

	/**
	 * 震动
	 * 
	 * @param context
	 *            上下文
	 * @param milliseconds
	 *            震动时长
	 */
	public static void vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context
				.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * 震动并且播放自定义声音
	 * 
	 * @param context
	 *            上下文
	 * @param milliseconds
	 *            震动时长
	 * @param rawResId
	 *            声音的resId
	 */
	public static void vibrate(Context context, long milliseconds, int rawResId) {
		Vibrator vib = (Vibrator) context
				.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
		// Only the first call loads and prepares rawResId. Later calls restart the same player, so
		// a different rawResId passed later is not played.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			AssetFileDescriptor file = context.getResources()
					.openRawResourceFd(rawResId);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else
			mediaPlayer.start();
	}

	/**
	 * 按时间来持续震动
	 * 
	 * @param context
	 *            上下文
	 * @param pattern
	 *            一个用来设置开/关振动的时间的数组
	 * @param repeat
	 *            开始重复的下标 。 -1表示不重复
	 */
	public static void vibrate(Context context, long[] pattern, int repeat) {
		// The first pattern value is the wait before vibrating; after that, values alternate
		// between on and off times in milliseconds.
		Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(pattern, repeat);
	}
}
