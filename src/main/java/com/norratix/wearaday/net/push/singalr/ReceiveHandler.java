/*
 * Handles the hub's "receive" pushes: the payload is parsed as JSON and its "message" field
 * becomes the event type. The manager first posts the event, then hands the raw string to
 * subscribers whose topics include that type.
 */
package com.norratix.wearaday.net.push.singalr;

import com.orhanobut.logger.Logger;

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveHandler implements SubscriptionHandler1 {
    final SignalRManager manager;

    ReceiveHandler(SignalRManager manager) {
        this.manager = manager;
    }

    public void handleMessage(String jsonStr) {
        JSONObject jsonObject;
        String type = null;
        try {
            Logger.e("SignalR receiver message  = " + jsonStr);
            // Invalid JSON skips both steps; the error is only printed.
            jsonObject = new JSONObject(jsonStr);
            type = jsonObject.optString("message");
            manager.dispatchEvent(type, jsonObject);
            manager.notifySubscribers(type, jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void run(Object obj) {
        final String jsonStr = (String) obj;
        handleMessage(jsonStr);
    }
}
