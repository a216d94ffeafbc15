/*
 * Receives a pushed message as JSON text for a subscribed topic.
 */
package com.norratix.wearaday.net.push.listener;

public interface JsonListener {
	void onJsonMessage(String jsonMsg);
}
