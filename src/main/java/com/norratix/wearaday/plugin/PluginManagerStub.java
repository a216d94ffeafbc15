/*
 * Server-side binder dispatcher for IPluginManager. The constructor registers this object under
 * the interface descriptor, so in-process callers can get it back directly. onTransact unmarshals
 * remote calls into the abstract isInstalled that subclasses implement.
 */
package com.norratix.wearaday.plugin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PluginManagerStub extends Binder implements IPluginManager {

    public PluginManagerStub() {
        attachInterface(this, "com.norratix.wearaday.plugin.IPluginManagerInterface");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.norratix.wearaday.plugin.IPluginManagerInterface");
                return true;
            // isInstalled
            case 1:
                // Code 1 is isInstalled: the caller's descriptor is checked first, then the
                // package name is read, and the no-exception header is written before 1 or 0.
                data.enforceInterface("com.norratix.wearaday.plugin.IPluginManagerInterface");
                boolean installed = isInstalled(data.readString());
                reply.writeNoException();
                reply.writeInt(installed ? 1 : 0);
                return true;
        }
        // The descriptor query and any other code fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
