/*
 * Logs a fixed success message once TransportClient reports back for
 * sendDeleteNotificationToZWear; the result string itself is not logged.
 */
package com.norratix.wearaday.utils;

import com.norratix.android.gms.transport.ResultCallback2;
import com.orhanobut.logger.Logger;

final class NotificationDeleteLogger implements ResultCallback2{
    @Override
    public void onResult(String result) {
        Logger.e("sendDeleteNotificationToZWear success");
    }
}
