package com.norratix.wearaday.sql;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SqlManagerStub extends Binder implements SqlManagerInterface {
    
    public SqlManagerStub() {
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
                String result = this.getDbPath();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            case 2: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String result = this.getDbName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            case 3: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String dbPath = data.readString();
                this.setDbPath(dbPath);
                reply.writeNoException();
                return true;
            }

            case 4: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String dbName = data.readString();
                this.setDbName(dbName);
                reply.writeNoException();
                return true;
            }

            case 5: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String sql = data.readString();
                this.insertRecord(sql);
                reply.writeNoException();
                return true;
            }

            case 6: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String sql = data.readString();
                this.deleteRecord(sql);
                reply.writeNoException();
                return true;
            }

            case 7: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String sql = data.readString();
                String result = this.queryRecord(sql);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            case 8: {
                data.enforceInterface("com.norratix.wearaday.sql.ISqlManagerInterface");
                String sql = data.readString();
                String result = this.updateRecord(sql);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }

            case INTERFACE_TRANSACTION: {
                reply.writeString("com.norratix.wearaday.sql.ISqlManagerInterface");
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
