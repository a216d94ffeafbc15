/*
 * Server side of the push service's Binder interface. onTransact checks the interface token and
 * reads each call's arguments in the order the caller wrote them. It then calls the matching
 * abstract method that a subclass implements, and writes a no-exception marker plus any return
 * value into the reply. The constructor registers the object under its descriptor.
 */
package com.norratix.wearaday.net.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class IPushServiceStub extends Binder
	implements IPushService {
	/**
	 * Every call must carry this token: enforceInterface rejects a call whose token does not
	 * match, and INTERFACE_TRANSACTION returns it.
	 */
	private static final String DESCRIPTOR = "com.norratix.wearaday.net.push.IPushService";
	static final int TRANSACTION_getConnectionState = 2;
	static final int TRANSACTION_getStatus = 1;
	static final int TRANSACTION_sendMessage = 4;
	static final int TRANSACTION_subscribe = 3;

	public IPushServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean result = true;

		switch (code) {
			default:
				result = super.onTransact(code, data, reply, flags);
				break;
			case TRANSACTION_getStatus:
				data.enforceInterface(DESCRIPTOR);
				String status = getStatus();
				reply.writeNoException();
				reply.writeString(status);
				break;
			case TRANSACTION_getConnectionState:
				data.enforceInterface(DESCRIPTOR);
				byte state = getConnectionState();
				reply.writeNoException();
				reply.writeByte(state);
				break;
			case TRANSACTION_subscribe:
				data.enforceInterface(DESCRIPTOR);
				List<String> topics = data.createStringArrayList();
				String method = data.readString();
				// The callback arrives as a binder; asInterface turns it into the local object or
				// a proxy, and gives null for a null binder.
				PushCallback callback = PushCallbackStub.asInterface(data.readStrongBinder());
				subscribe(topics, method, callback);
				reply.writeNoException();
				break;
			case TRANSACTION_sendMessage:
				data.enforceInterface(DESCRIPTOR);
				String messageMethod = data.readString();
				String messageData = data.readString();
				sendMessage(messageMethod, messageData);
				reply.writeNoException();
				break;
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);

		}
		return result;
	}
}
