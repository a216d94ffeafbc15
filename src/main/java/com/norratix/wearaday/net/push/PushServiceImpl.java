/*
 * Binder-side push service that forwards sendMessage and subscribe to the manager held by its
 * service. It ignores calls while that manager is null, and for subscribe it also ignores a null
 * callback; status and connection state return constants.
 */
package com.norratix.wearaday.net.push;

import java.util.List;

class PushServiceImpl extends IPushServiceStub {
	final PushService service;

	PushServiceImpl(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public String getStatus() {
		return null;
	}

	@Override
	public void sendMessage(String method, String data) {
		if (service.manager == null || service.config == null) return;
		service.manager.sendMessage(method, data);
	}

	@Override
	public void subscribe(List<String> topicList, String method, PushCallback callback) {
		if (service.manager == null || callback == null) return;
		service.manager.subscribe(topicList, method, callback);
	}

	@Override
	public byte getConnectionState() {
		return 0;
	}
}
