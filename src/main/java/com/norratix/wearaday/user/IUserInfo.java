/*
 * Binder interface that exposes a single call returning user info as a string.
 */
package com.norratix.wearaday.user;

import android.os.IInterface;

/**
 * <p>
 *     与UserInfoStub.java配套使用的IPC接口。
 * </>
 */
public interface IUserInfo extends IInterface {
    public String getInfo();
}
