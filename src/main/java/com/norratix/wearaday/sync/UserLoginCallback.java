/*
 * Declares the two login outcomes sent back over Binder: success with a service name, failure with
 * a message.
 */
package com.norratix.wearaday.sync;

import android.os.IInterface;
import android.os.RemoteException;

// Callback interface for login feedback
public interface UserLoginCallback extends IInterface {
    void onLoginSuccess(String serviceName) throws RemoteException;
    void onLoginFailure(String errorMessage) throws RemoteException;
}
