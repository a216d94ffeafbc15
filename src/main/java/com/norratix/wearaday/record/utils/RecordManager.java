package com.norratix.wearaday.record.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * The one player of the recordings. play starts a file from its beginning; stop frees the player, and
 * the next initPlayer or play makes a new one.
 */
public class RecordManager {

	private static final String TAG = "RecordManager";
	private static MediaPlayer player;

	public static void initPlayer(Context context) {
		if (player == null) {
			player = new MediaPlayer();
		}
	}

	public static void play(Context context, String path) {
		initPlayer(context);
		try {
			// reset returns the player to idle, so setDataSource works whether it was playing,
			// paused or finished.
			player.reset();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (IOException e) {
			// A file that can't be opened is only logged; nothing plays and the caller is not
			// told.
			Log.w(TAG, "cannot play " + path, e);
		}
	}

	public static void pause(Context context) {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	/** Goes on where pause stopped, or from the beginning once the file has played to its end. */
	public static void resume(Context context) {
		if (player != null) {
			player.start();
		}
	}

	public static void stop(Context context) {
		if (player != null) {
			player.release();
			// Cleared because a released player can't be used again; initPlayer builds a fresh
			// one.
			player = null;
		}
	}

	/** The session VisualizerView listens to; 0 (the output mix) before a player exists. */
	public static int getAudioSessionId() {
		return player == null ? 0 : player.getAudioSessionId();
	}
}
