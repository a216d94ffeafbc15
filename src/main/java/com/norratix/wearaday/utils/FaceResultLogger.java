/*
 * Logs the reply string TransportClient returns for a watch-face send from
 * WatchSyncUtils.sendFaceResToZWear.
 */
package com.norratix.wearaday.utils;

import com.norratix.android.gms.transport.ResultCallback2;
import com.orhanobut.logger.Logger;

final class FaceResultLogger implements ResultCallback2{
    @Override
    public void onResult(String result) {
        Logger.e("ZL , result = " + result);
    }
}
