/*
 * Builds the device-description suffix that API URLs append to their query strings, with each pair
 * starting with an ampersand so it can follow existing parameters.
 */
package com.norratix.wearaday.net;

import android.content.Context;

import com.norratix.wearaday.utils.PackageUtils;
import com.norratix.wearaday.utils.device.DeviceInfo;

public class CommonParams {

    /**
     * 生成公参
     */
    public static String build(Context context) {

        // A null context yields an empty suffix, and the caller's URL stays usable.
        if (context == null) {
            return "";
        }

        new DeviceInfo();
        DeviceInfo.init(context);

        // Spaces in any value become underscores, so a brand "A B" is sent as A_B; ip carries no
        // value.
        return ("&device=" + DeviceInfo.device +
                "&board=" + DeviceInfo.board +
                "&model=" + DeviceInfo.device +
                "&brand=" + DeviceInfo.brand +
                "&density=" + DeviceInfo.density +
                "&hPix=" + DeviceInfo.heightPixels +
                "&wPix=" + DeviceInfo.widthPixels +
                "&releaseVersionCode=" + DeviceInfo.releaseVersionCode +
                "&releaseVersion=" + DeviceInfo.releaseVersion +
                "&resolution=" + DeviceInfo.resolution +
                "&sdkVersion=" + PackageUtils.getVersionName(context) +
                "&ip=").replace(" ", "_");

    }
}
