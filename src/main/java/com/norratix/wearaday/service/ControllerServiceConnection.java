/*
 * Receives the binder of the bound manager service, unwraps it through ServiceBinder, and stores
 * the service in ConnectionControllerService.connectionManager. It clears that field again when
 * the binding drops.
 */
package com.norratix.wearaday.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norratix.android.gms.service.ServiceBinder;
import com.orhanobut.logger.Logger;

 class ControllerServiceConnection implements ServiceConnection {

	final ConnectionControllerService service;

	ControllerServiceConnection(ConnectionControllerService service) {
		this.service = service;
	}


	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		Logger.e(" --ConnectionControllerService onServiceConnected----");
		// The cast only succeeds when the binder is a ServiceBinder instance; any other binder
		// type throws ClassCastException here.
		ServiceBinder serviceBinder = (ServiceBinder) binder;
		service.connectionManager = serviceBinder.getService();
		Logger.e(" --ConnectionControllerService onServiceConnected---- managerService="+(service.connectionManager==null));
		
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service.connectionManager = null;
	}

}
