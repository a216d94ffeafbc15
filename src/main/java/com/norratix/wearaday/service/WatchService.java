/*
 * Listens for Wearable data-layer changes from a paired watch and turns each changed data item
 * into an app-side action chosen by its URI path: an event-bus post, a broadcast, a battery update
 * on the paired device info, binding the music service, or launching an app. A GoogleApiClient is
 * connected in onCreate and disconnected in onDestroy, and onDataChanged waits for it before
 * reading events. Watch-face events are not handled inside the loop; only the last one in a batch
 * is processed, after the loop ends.
 */
package com.norratix.wearaday.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.utils.BroadcastSender;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

public class WatchService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Built lazily by connectApi and then reused for the life of the service.
	 */
	private GoogleApiClient apiClient;
	EventBus eventBus;
	Context context = null;

	/**
	 * Holds music_deleted_id from the latest delete event as a string, set just before
	 * bindMusicService runs.
	 */
	String deletedMusicId = null;
	ServiceConnection musicConnection = new WatchServiceConnection(this);

	private void connectApi() {
		// The client is built only once, and connect is called only when it is not connected, so a
		// second call neither rebuilds the client nor reconnects it.
		if (null == apiClient) {
			apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
					.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
		}
		if (!apiClient.isConnected()) {
			apiClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		context = this;
		connectApi();
		eventBus = EventBusProvider.getEventBus();
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {

		// The batch is processed only when there is no device info or its getXfeType() is not 1;
		// otherwise every event in it is ignored.
		if (AppContext.getInstance().getDeviceInfo() == null
				|| AppContext.getInstance().getDeviceInfo().getXfeType() != 1) {
			// If the client is neither connected nor able to connect within 30 seconds, no event
			// in the batch is handled.
			if (apiClient.isConnected()
					|| apiClient.blockingConnect(30, TimeUnit.SECONDS)
							.isSuccess()) {
				// Only the latest face event is kept, so a batch with several face changes sends
				// one face broadcast, for the last of them.
				DataEvent lastFaceDataEvent = null;
				for (DataEvent dataEvent : dataEvents) {
					if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
						String path = dataEvent.getDataItem().getUri()
								.getPath();

						// This branch is empty so that face events skip the other path checks;
						// they are picked up by the separate check after the chain.
						if (path.equals("/norratix_cn_watch")) {

						} else if (TextUtils.equals(path,
								"/norratix_watchInfo")) {
							DataMapItem dmItem = DataMapItem
									.fromDataItem(dataEvent.getDataItem());
							DataMap dataMap = dmItem.getDataMap();
							// The payload is JSON under key_wearable_info, parsed with Gson. The
							// battery is copied onto the paired device info only when one exists,
							// and the parsed object is posted on the bus in either case.
							String json = dataMap.getString("key_wearable_info");
							Gson gson = new Gson();
							WearableDeviceInfo deviceInfo = gson.fromJson(json,
									WearableDeviceInfo.class);
							if (AppContext.getInstance().getPairedDeviceInfo() != null) {
								AppContext.getInstance().getPairedDeviceInfo().setBattery(deviceInfo.getBattery());
							}
							eventBus.post(deviceInfo);
						} else if(path.equals("/music_sync_success_path_com")){
							DataMapItem dmItem = DataMapItem
									.fromDataItem(dataEvent.getDataItem());
							DataMap dataMap = dmItem.getDataMap();
							int musicid=dataMap.getInt("key_music_id_com");
							String musicname=dataMap.getString("key_music_name_com");
							Intent intent =new Intent();
							intent.putExtra("musicid", musicid);
							intent.putExtra("musicname", musicname);
							intent.setAction("com.action.sync.musicrefresh");
							context.sendBroadcast(intent);
						} else if (path.equals("/main_music_sync_list_mobile_path")) {
							DataMapItem dmItem = DataMapItem
									.fromDataItem(dataEvent.getDataItem());
							DataMap dataMap = dmItem.getDataMap();
							String musicStr = dataMap
									.getString("key_music_sync_list_mobile_main");
							boolean isNull = dataMap
									.getBoolean("key_music_sync_list_mobile_is_null_main");
							// The flag overrides the string, so subscribers receive a null
							// musicStr whatever string the map held.
							if (isNull) {
								musicStr = null;
							}
							com.norratix.model.DataMapRequest request = new com.norratix.model.DataMapRequest(
									path, getPackageName());
							request.putString("musicStr", musicStr);
							if (eventBus != null) {
								eventBus.post(request);
							}
						} else if (path.equals("/main_music_deleted_path")) {
							DataMapItem dmItem = DataMapItem
									.fromDataItem(dataEvent.getDataItem());
							DataMap dataMap = dmItem.getDataMap();
							int musicDeletedId = dataMap
									.getInt("music_deleted_id");
							// The id is stored before binding so that it is already set when the
							// music service connection is made.
							deletedMusicId = String.valueOf(musicDeletedId);
							bindMusicService();
						} else if (path.equals("/app_manage_wear_sync_cn")) {
							DataMapItem dmItem = DataMapItem
									.fromDataItem(dataEvent.getDataItem());
							DataMap dataMap = dmItem.getDataMap();
							final String manageApps = dataMap
									.getString("key_app_manage_info");
							BroadcastSender
									.sendManagerCallbackBroadcast(this,manageApps);
						} else if(path.equals("/music_sync_open_mobile_app_com")){
							PluginManagerHelper.getInstance().launchApp(
									context, "com.norratix.music");
						}else if(path.equals("/norratix_battery_wear_main")){
							DataMapItem dmItem = DataMapItem
									.fromDataItem(dataEvent.getDataItem());
							DataMap dataMap = dmItem.getDataMap();
							int battery = dataMap.getInt("battery");
							if (AppContext.getInstance().getPairedDeviceInfo() != null) {
								AppContext.getInstance().getPairedDeviceInfo().setBattery(battery);
							}
						}
						if (path.equals("/norratix_cn_watch")) {
							lastFaceDataEvent = dataEvent;
						}

					}

				}
				if (null != lastFaceDataEvent) {
					handleFaceEvent(lastFaceDataEvent);
				}
				// The buffer is closed only after the face event is handled, because
				// handleFaceEvent still reads that event's data item.
				dataEvents.close();
			}

		}

	}

	@Override
	public void onDestroy() {
		if (apiClient != null) {
			apiClient.disconnect();
		}
		super.onDestroy();
	}

	@Override
	public void onPeerConnected(Node peer) {
		super.onPeerConnected(peer);
		Logger.e("watchService onPeerConnected", "NORRATIX");
	}

	@Override
	public void onPeerDisconnected(Node peer) {
		super.onPeerDisconnected(peer);
		Logger.e("watchService onPeerDisconnected", "NORRATIX");
	}

	/**
	 * 解析接受到的表盘Id
	 */
	private void handleFaceEvent(DataEvent faceDataEvent) {
		// Reads faceId from the event's data map, and an empty or missing id sends nothing.
		// Otherwise an ordered broadcast carries the id, and any id other than 10000001 is also
		// saved through WatchSyncUtils.
		DataMapItem dataItem = DataMapItem.fromDataItem(faceDataEvent
				.getDataItem());
		DataMap dataMap = dataItem.getDataMap();
		String faceId = dataMap.getString("faceId");
		if (!TextUtils.isEmpty(faceId)) {
			Intent intent = new Intent("com.wearaday.action.face.receiver");
			intent.putExtra("faceId", faceId);
			sendOrderedBroadcast(intent, null);
			if(!"10000001".equals(faceId)){
				WatchSyncUtils.saveWatchId(faceId,this);
			}
		}
	}


	/**
	 * Binds to the music app's service by explicit package and action, with callbacks going to
	 * musicConnection. BIND_AUTO_CREATE starts that service if it is not running.
	 */
	private void bindMusicService() {
		Intent playIntent = new Intent("com.norratix.service.musicWearService");
		playIntent.setPackage("com.norratix.music");
		context.bindService(playIntent, musicConnection,
				Context.BIND_AUTO_CREATE);

	}

}
