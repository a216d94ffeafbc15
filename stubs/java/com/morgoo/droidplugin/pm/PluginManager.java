/*
 * Stand-in for DroidPlugin's PluginManager (com.morgoo.droidplugin, a plugin host that no registry
 * serves). It keeps the plugins installed from .ap (APK) files: installPackage copies the file into the
 * host's own folder under a name of its own (the system PackageManager reads an archive once per path),
 * reads the package name and version from the copy's manifest and records it, so getPackageInfo
 * answers, also after a restart (init reads the folder back); deletePackage removes it. Running plugin
 * code is the host's part and is not rebuilt: components are started as plain intents.
 */
package com.morgoo.droidplugin.pm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PluginManager {
    private static final int INSTALL_FAILED_ALREADY_EXISTS = -1;
    private static final int INSTALL_FAILED_INVALID_APK = -2;
    /** installPackage flag: replace an installed package. */
    private static final int INSTALL_REPLACE_EXISTING = 2;
    private static final PluginManager INSTANCE = new PluginManager();

    private final Map<String, PackageInfo> installed = new HashMap<>();
    private final Map<String, File> copies = new HashMap<>();
    private Context context;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context;
        installed.clear();
        for (File apk : folder().listFiles()) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
            if (info != null) {
                installed.put(info.packageName, info);
                copies.put(info.packageName, apk);
            }
        }
    }

    private File folder() {
        return context.getDir("Plugin", Context.MODE_PRIVATE);
    }

    /**
     * Empty body, and isConnected is true as soon as init has run; DroidPlugin binds its
     * plugin-manager service here.
     */
    public void connectToService() {
    }

    public boolean isConnected() {
        return context != null;
    }

    /**
     * flags is ignored: the info comes from an archive read with flags 0, so component lists stay
     * unfilled; DroidPlugin honours flags as PackageManager does.
     */
    public synchronized PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
        return installed.get(packageName);
    }

    /** Returns 1 on success, else a negative INSTALL_FAILED_ code. */
    public synchronized int installPackage(String filepath, int flags) throws RemoteException {
        File copy = new File(folder(), UUID.randomUUID() + ".apk");
        try (InputStream in = new FileInputStream(filepath);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            copy.delete();
            return INSTALL_FAILED_INVALID_APK;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(copy.getPath(), 0);
        if (info == null || installed.containsKey(info.packageName) && (flags & INSTALL_REPLACE_EXISTING) == 0) {
            copy.delete();
            return info == null ? INSTALL_FAILED_INVALID_APK : INSTALL_FAILED_ALREADY_EXISTS;
        }
        File old = copies.put(info.packageName, copy);
        if (old != null) {
            old.delete();
        }
        installed.put(info.packageName, info);
        return 1;
    }

    public synchronized int deletePackage(String packageName, int flags) throws RemoteException {
        File copy = copies.remove(packageName);
        if (copy != null) {
            copy.delete();
        }
        return installed.remove(packageName) != null ? 1 : -1;
    }
}
