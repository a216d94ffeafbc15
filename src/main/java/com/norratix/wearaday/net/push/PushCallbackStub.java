/*
 * Receiving side of PushCallback: onTransact checks the token, reads the message string and calls
 * the subclass's onMessage, and it answers descriptor queries with DESCRIPTOR.
 */
package com.norratix.wearaday.net.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PushCallbackStub extends Binder
	implements PushCallback {
	static final String DESCRIPTOR = "com.norratix.wearaday.net.push.IPushCallback";
	static final int TRANSACTION_onMessage = 1;

	public PushCallbackStub() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * Gives null for a null binder, and the object itself when the binder is local and registered
	 * this descriptor as a PushCallback. Otherwise it gives a PushCallbackProxy that marshals each
	 * call.
	 */
	public static PushCallback asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
		if ((localInterface != null) && ((localInterface instanceof PushCallback))) {
			return (PushCallback) localInterface;
		}
		return new PushCallbackProxy(binder);
	}

	public boolean onTransact(int code, Parcel data, Parcel reply,
							  int flag) throws RemoteException {
		boolean result = true;

		switch (code) {
			default:
				result = super.onTransact(code, data, reply, flag);
				break;
			case TRANSACTION_onMessage:
				data.enforceInterface(DESCRIPTOR);
				onMessage(data.readString());
				reply.writeNoException();
				break;
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);

		}
		return result;
	}
}
