/*
 * Stand-in for trinea android-common's ShellUtils (cn.trinea.android.common.util), which no registry
 * serves. A device counts as rooted when it has an su binary.
 */
package cn.trinea.android.common.util;

import java.io.File;

public class ShellUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    public static boolean checkRootPermission() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
