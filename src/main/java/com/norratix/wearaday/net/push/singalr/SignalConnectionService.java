/*
 * Starts the push connection when the service is created: it installs the Android platform
 * component the SignalR client needs and starts the shared SignalRManager. It keeps the manager's
 * hub proxy in a static field for ServiceConnectedAction, and attaches error logging and the join
 * step to the connect future. Binding yields no binder.
 */
package com.norratix.wearaday.net.push.singalr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubProxy;

public class SignalConnectionService extends Service {

	private SignalRManager connectionManager;

	Context context;
	static HubProxy hubProxy;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		context = this;
		Platform.loadPlatformComponent(new AndroidPlatformComponent());

		connectionManager = SignalRManager.getInstance(this);
		String serverUrl = "https://push.example";
		SignalRFuture<Void> connect = connectionManager.start(serverUrl);
		// Read after start, since connect creates the proxy before returning.
		hubProxy = connectionManager.getHubProxy();
		bindCallbacks(connect);
	}

	private void bindCallbacks(SignalRFuture<Void> connect) {
		connect.onError(new ServiceErrorCallback(this));
		connect.done(new ServiceConnectedAction(this));
	}
}
