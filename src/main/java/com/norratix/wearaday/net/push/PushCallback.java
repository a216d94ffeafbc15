/*
 * Binder interface that delivers one pushed message string to a subscriber.
 */
package com.norratix.wearaday.net.push;

import android.os.IInterface;
import android.os.RemoteException;

public interface PushCallback extends IInterface {
	void onMessage(String message) throws RemoteException;
}
