/*
 * Record of one subscriber: its topics, an optional JSON listener and Binder callback, and a name
 * that alone decides equality.
 */
package com.norratix.wearaday.net.push.model;

import com.norratix.wearaday.net.push.PushCallback;
import com.norratix.wearaday.net.push.listener.JsonListener;

import java.util.List;

public class Subscription {
	private List<String> topics;
	private JsonListener jsonListener;
	private PushCallback callback;
	private String name;

	public List<String> getTopics() {
		return topics;
	}

	public void setCallback(PushCallback callback) {
		this.callback = callback;
	}

	public void setJsonListener(JsonListener jsonListener) {
		this.jsonListener = jsonListener;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTopics(List<String> topics) {
		this.topics = topics;
	}

	public String getName() {
		return name;
	}

	public JsonListener getJsonListener() {
		return jsonListener;
	}

	public PushCallback getCallback() {
		return callback;
	}

	@Override
	public boolean equals(Object object) {
		// Compares names only, so SignalRManager.subscribe treats a second subscription with the
		// same method name as a duplicate whatever its topics; the name must be set before
		// comparing.
		return object instanceof Subscription && name.equals(((Subscription) object).getName());
	}
}
