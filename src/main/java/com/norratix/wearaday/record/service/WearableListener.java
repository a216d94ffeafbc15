/*
 * Listens on the Wearable data layer and informs the user of changes with toasts. onCreate builds
 * a GoogleApiClient with the Wearable API. On each batch of data events, it blocks for up to 30
 * seconds to connect before walking the events. A changed item shows a toast and is unpacked into
 * a DataMap. A peer disconnect also shows a toast.
 */
package com.norratix.wearaday.record.service;

import android.util.Log;
import android.widget.Toast;

import com.norratix.wearaday.record.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

// 负责与手机的Android客户端通信
public class WearableListener extends WearableListenerService {

	/**
	 * Compared against the URI path of each changed data item.
	 */
	private static final String PATH_ONLY_WEAR = "/only-wear";
	private static final String TAG = "DataLayerSample";
	private GoogleApiClient apiClient;

	/**
	 * 初始化GoogleApiClient
	 */
	private void buildApiClient() {
		// Built in onCreate, so the client exists before any onDataChanged call uses it.
		apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
				.build();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化GoogleApiClient
		buildApiClient();
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {

		if (Log.isLoggable(TAG, Log.DEBUG)) {
		}
		// WearableListenerService delivers this callback off the main thread, so blocking is
		// allowed; if no connection is made within 30 s, the events are not processed.
		ConnectionResult connectionResult = apiClient.blockingConnect(30,
				TimeUnit.SECONDS);
		if (connectionResult.isSuccess()) {
			Iterator<DataEvent> iterator = dataEvents.iterator();
			while (iterator.hasNext()) {
				DataEvent event = iterator.next();
				// 如果DataItem被删除
				if (event.getType() == DataEvent.TYPE_DELETED) {
				} else if (event.getType() == DataEvent.TYPE_CHANGED) {
					Toast.makeText(getApplication(),
							this.getResources().getString(R.string.data_changed),
							Toast.LENGTH_SHORT).show();
					// DataItem变化
					DataItem d = event.getDataItem();
					// Converts the changed item into a DataMap of its key-value contents.
					DataMap map = DataMapItem.fromDataItem(d).getDataMap();
					if (event.getDataItem().getUri().getPath()
							.equals(PATH_ONLY_WEAR)) {
					}
				}
			}
		}
	}

	@Override
	public void onPeerDisconnected(Node peer) {
		super.onPeerDisconnected(peer);
		// The Toast uses the application context because the service has no window of its own.
		Toast.makeText(getApplication(),
				this.getResources().getString(R.string.bluetooth_disconnect),
				Toast.LENGTH_SHORT).show();
	}
}
