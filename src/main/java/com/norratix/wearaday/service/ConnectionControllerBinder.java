/*
 * Implements the connection-manager binder by forwarding each call to the owning
 * ConnectionControllerService, reading and writing its callbacks list, connectionManager field and
 * context directly. Clients register callbacks here. connect stores the target address and, when a
 * manager is bound, starts a connection whose outcome ControllerCallback passes on to those
 * callbacks. disconnect stops the manager service and clears the reference, so the next connect
 * calls bindManagerService again.
 */
package com.norratix.wearaday.service;

import android.content.Intent;
import android.util.Log;

import com.norratix.android.gms.service.ConnectionManagerService;
import com.norratix.wearaday.ConnectionManagerStub;
import com.norratix.wearaday.IConnectionCallBack;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.orhanobut.logger.Logger;

class ConnectionControllerBinder extends ConnectionManagerStub {
	final ConnectionControllerService service;

	ConnectionControllerBinder(ConnectionControllerService service) {
		this.service = service;
	}

	@Override
	public void registerCallback(IConnectionCallBack callback) {
		if(!service.callbacks.contains(callback)){
			service.callbacks.add(callback);
		}
	}

	@Override
	public void unregisterCallback(IConnectionCallBack callback) {
		if(service.callbacks.contains(callback)){
			service.callbacks.remove(callback);
		}
	}

	@Override
	public void connect(String address) {
		Logger.e(" --ConnectionControllerService connect----"+(service.connectionManager!=null));
		Log.e("" , " --ConnectionControllerService connect----"+(service.connectionManager!=null));
		if(service.connectionManager == null){
			service.bindManagerService();
		}
		// The address is saved before the manager check, so it is stored even when no manager is
		// available and no connection attempt follows.
		PersistentStore.put(service.context, "BluetoothMac", address, StorageType.SHARED_PREFERENCES);
		if(service.connectionManager != null){
			service.connectionManager.connectToAddress(address, new ControllerCallback(this));
		}
	}

	@Override
	public void disconnect(String address) {
		if(service.connectionManager != null){
			service.stopService(new Intent(service,ConnectionManagerService.class));
			service.connectionManager = null;
		}
	}

}
