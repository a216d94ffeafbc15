/*
 * Caller side of PushCallback for a callback that lives behind another binder: onMessage writes
 * the interface token and the message, transacts and waits, then rethrows any exception the
 * receiver reported.
 */
package com.norratix.wearaday.net.push;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PushCallbackProxy implements PushCallback {

	private android.os.IBinder remote;

	PushCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onMessage(String message) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(PushCallbackStub.DESCRIPTOR);
			data.writeString(message);
			remote.transact(PushCallbackStub.TRANSACTION_onMessage, data, reply, 0);
			reply.readException();
		} finally {
			// Both parcels are recycled even when transact throws.
			reply.recycle();
			data.recycle();
		}

	}
}
