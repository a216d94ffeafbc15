/*
 * Stand-in for DroidPlugin's PluginManager (com.morgoo.droidplugin, a plugin host that no registry
 * serves). It keeps the plugins installed from .ap (APK) files: installPackage reads the package name
 * and version from the file's manifest through the system PackageManager and records them, so
 * getPackageInfo answers; deletePackage forgets the package. Running plugin code is the host's part
 * and is not rebuilt: components are started as plain intents.
 */
package com.morgoo.droidplugin.pm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private static final int INSTALL_FAILED_ALREADY_EXISTS = -1;
    private static final int INSTALL_FAILED_INVALID_APK = -2;
    /** installPackage flag: replace an installed package. */
    private static final int INSTALL_REPLACE_EXISTING = 2;
    private static final PluginManager INSTANCE = new PluginManager();

    private final Map<String, PackageInfo> installed = new HashMap<>();
    private Context context;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void connectToService() {
    }

    public boolean isConnected() {
        return context != null;
    }

    public synchronized PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
        return installed.get(packageName);
    }

    /** Returns 1 on success, else a negative INSTALL_FAILED_ code. */
    public synchronized int installPackage(String filepath, int flags) throws RemoteException {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filepath, 0);
        if (info == null) {
            return INSTALL_FAILED_INVALID_APK;
        }
        if (installed.containsKey(info.packageName) && (flags & INSTALL_REPLACE_EXISTING) == 0) {
            return INSTALL_FAILED_ALREADY_EXISTS;
        }
        installed.put(info.packageName, info);
        return 1;
    }

    public synchronized int deletePackage(String packageName, int flags) throws RemoteException {
        return installed.remove(packageName) != null ? 1 : -1;
    }
}
