/*
 * Holds a message id, title and body read from a JSONObject.
 */
package com.norratix.wearaday.bean;

import org.json.JSONObject;

public class MessageInfo {

	int Id;
	String Title;
	String Message;

	/**
	 * json must be non-null. Missing keys give id 0 and an empty title and message, because optInt
	 * and optString fall back to the given defaults.
	 */
	public static MessageInfo fromJson(JSONObject json) {
		MessageInfo info = new MessageInfo();
		info.setId(json.optInt("id", 0));
		info.setTitle(json.optString("title", ""));
		info.setMessage(json.optString("message", ""));
		return info;
	}

	public int getId() {
		return Id;
	}

	public String getMessage() {
		return Message;
	}

	public String getTitle() {
		return Title;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
