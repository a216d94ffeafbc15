package com.norratix.wearaday.record.bean;

import java.io.Serializable;

/**
 * A recording in the recordings folder: its name (the file's, without the extension), its path and its
 * length in whole seconds, as text.
 */
public class RecordInfo implements Serializable {

	private final String name;
	private final String path;
	/**
	 * Kept as text of whole seconds, so readers parse it with Integer.parseInt.
	 */
	private final String duration;

	/**
	 * Serializable so a recording can travel as the RecordInfor intent extra.
	 */
	public RecordInfo(String name, String path, String duration) {
		this.name = name;
		this.path = path;
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getDuration() {
		return duration;
	}
}
