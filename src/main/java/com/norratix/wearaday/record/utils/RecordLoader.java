package com.norratix.wearaday.record.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.norratix.wearaday.record.bean.RecordInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lists the recordings in the folder RecordActivity makes, sound_recorder on external storage, by file
 * name; a length that can't be read counts as 0 seconds.
 */
public class RecordLoader {

	public static File getRecordDir() {
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sound_recorder");
	}

	public static ArrayList<RecordInfo> loadRecords(Context context) {
		ArrayList<RecordInfo> records = new ArrayList<RecordInfo>();
		File[] files = getRecordDir().listFiles();
		// listFiles gives null when the folder is missing or unreadable; that reads as no
		// recordings.
		if (files == null) {
			return records;
		}
		// Files compare by path, so within the one folder the order is by file name.
		Arrays.sort(files);
		for (File file : files) {
			if (file.isFile()) {
				String name = file.getName();
				// dot > 0 keeps a name such as .hidden whole instead of leaving it empty.
				int dot = name.lastIndexOf('.');
				records.add(new RecordInfo(dot > 0 ? name.substring(0, dot) : name, file.getPath(),
						String.valueOf(getSeconds(file))));
			}
		}
		return records;
	}

	private static int getSeconds(File file) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(file.getPath());
			String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Rounds to the nearest second: 1499 ms gives 1, 1500 ms gives 2.
			return millis == null ? 0 : (int) ((Long.parseLong(millis) + 500) / 1000);
		} catch (RuntimeException e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (IOException e) {
				// nothing left to free
			}
		}
	}

	/** A length in seconds as minutes and seconds, "01:05". */
	public static String formatSeconds(int seconds) {
		// Minutes are not capped at two digits: 6000 seconds prints as 100:00.
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
