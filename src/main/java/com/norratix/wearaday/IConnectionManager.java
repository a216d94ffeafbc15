/*
 * Binder interface for connecting and disconnecting by a string, and for registering callbacks.
 */
package com.norratix.wearaday;

import android.os.IInterface;

public interface IConnectionManager extends IInterface {
    void connect(String str);

    void disconnect(String str);

    void registerCallback(IConnectionCallBack callBack);

    void unregisterCallback(IConnectionCallBack callBack);

}
