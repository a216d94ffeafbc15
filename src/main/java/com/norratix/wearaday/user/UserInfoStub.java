/*
 * Serves IUserInfo over Binder. Incoming transactions are matched by code, the interface token is
 * checked, and the abstract getInfo supplied by a subclass is called; its string is written back
 * to the reply.
 */
package com.norratix.wearaday.user;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>
 *     IUserInfo 的 Binder 端实现。
 * </>
 */
public abstract class UserInfoStub extends Binder implements IUserInfo {

    /**
     * Must match the token the calling side writes; otherwise enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.norratix.wearaday.user.IUserInfo";

    static final int TRANSACTION_getInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);

    public UserInfoStub() {
        // Registers this object under DESCRIPTOR, so a caller in the same process can get it back
        // directly instead of going through parcels.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                // Answers the standard interface query with the descriptor.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getInfo: {
                data.enforceInterface(DESCRIPTOR);
                String info = this.getInfo();
                // Writes the no-exception header before the result, so the reader checks for a
                // remote exception first and then reads the string.
                reply.writeNoException();
                reply.writeString(info);
                return true;
            }
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }


}
