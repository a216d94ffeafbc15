/*
 * Dispatches incoming Binder transactions for the storage operations to the abstract methods an
 * implementation supplies. Codes 1 and 2 return whole lists, 3 and 4 save a JSON string, 5 and 6
 * remove by package name, and 7 and 8 look up a name; results go back as strings after the
 * no-exception marker.
 */
package com.norratix.wearaday.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.norratix.wearaday.sql.SqlManagerInterface;

public abstract class AppStorageStub extends Binder implements SqlManagerInterface {
    
    public AppStorageStub() {
        // Attaching under this descriptor lets in-process lookups by the same string return this
        // object directly.
        attachInterface(this, "com.norratix.wearaday.sql.ISqlManagerInterface");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String result = this.getLocalApps();
                // The no-exception marker is written before the result, so a caller must call
                // readException first and only then read the string.
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            case 2: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String result = this.getVibrationApps();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            case 3: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                // The JSON string is passed on without parsing; its format is left to
                // saveLocalApp.
                String json = data.readString();
                this.saveLocalApp(json);
                reply.writeNoException();
                return true;
            }

            case 4: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String json = data.readString();
                this.saveVibrationApp(json);
                reply.writeNoException();
                return true;
            }

            case 5: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                // Removal keys on the package name; what happens when no entry matches is up to
                // removeLocalApp.
                String packageName = data.readString();
                this.removeLocalApp(packageName);
                reply.writeNoException();
                return true;
            }

            case 6: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String packageName = data.readString();
                this.removeVibrationApp(packageName);
                reply.writeNoException();
                return true;
            }

            case 7: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String packageName = data.readString();
                // Name lookups follow the same reply order as codes 1 and 2: marker, then the
                // string.
                String result = this.getLocalAppName(packageName);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            case 8: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String packageName = data.readString();
                String result = this.getVibrationAppName(packageName);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            // Answers descriptor queries with the same string the constructor attached.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.norratix.wearaday.sql.ISqlManagerInterface");
                return true;
            }
        }
        // Any other code goes to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
