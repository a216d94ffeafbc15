/*
 * Handles the hub's "broadAction" pushes: each payload is logged, and only while a user is logged
 * in is it parsed as JSON and passed to the manager's QrCodeHandler. Text that does not parse is
 * dropped.
 */
package com.norratix.wearaday.net.push.singalr;

import com.norratix.wearaday.utils.UserUtils;
import com.orhanobut.logger.Logger;

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;

import org.json.JSONException;
import org.json.JSONObject;

class BroadcastHandler implements SubscriptionHandler1 {
    final SignalRManager manager;

    BroadcastHandler(SignalRManager manager) {
        this.manager = manager;
    }

    public void handleMessage(String message) {
        JSONObject jsonMessage;
		Logger.e("SignalR receiver message  = " + message);
		if (UserUtils.isLoggedIn(SignalRManager.appContext)) {
			try {
				jsonMessage = new JSONObject(message);
				manager.messageHandler.handleResult(jsonMessage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    }

    public void run(Object obj) {
        // The cast relies on the handler being registered with String.class.
        final String message = (String) obj;
		handleMessage(message);
    }
}
