/*
 * Wraps the plugin framework's PluginManager to install, upgrade, uninstall and query plugin
 * packages, and stores PluginInfo records in SQLite through PersistentStore. It is a lazily built
 * singleton that starts the framework service connection when first created. The version checks
 * compare the installed package's versionCode with the highest versionCode among stored PluginInfo
 * rows for the same package. updatePlugin picks installApk or updatePackage depending on whether
 * the framework already knows the package. The install, upgrade and uninstall calls quietly do
 * nothing while the framework reports it is not connected. Smaller helpers copy or read assets,
 * start activities and keep offline request data in shared preferences.
 */
package com.norratix.wearaday.plugin;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.os.RemoteException;
import android.text.TextUtils;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.persistent.PersistentStore;
import com.norratix.wearaday.persistent.StorageType;
import com.norratix.wearaday.plugin.bean.PluginInfo;
import com.norratix.wearaday.utils.PackageUtils;
import com.morgoo.droidplugin.pm.PluginManager;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理帮助类
 */
public class PluginManagerHelper {

    /**
     * Framework handle shared by every install, query and uninstall method; it is package-private,
     * so code in the same package can reach it directly.
     */
    PluginManager pluginManager;
    /**
     * Set by the first getInstance call and reused by all later calls.
     */
    private static PluginManagerHelper instance;

    private PluginManagerHelper() {
        pluginManager = PluginManager.getInstance();
        // The connection is started here, once per helper; methods that check isConnected skip
        // their work until it reports connected.
        pluginManager.connectToService();

    }


    /**
     * Building the helper the first time also triggers the framework connection in the
     * constructor.
     */
    public static PluginManagerHelper getInstance() {
        if (instance == null) {
            instance = new PluginManagerHelper();
        }
        return instance;
    }


    /**
     * 读取assets中的default.json
     *
     * @param context 上下文
     * @return 文件内容
     */
    public String readDefaultJson(Context context) {
        // Lines are appended with no separator, so line breaks in default.json are dropped; on an
        // IOException the text read up to that point is returned.
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open("default.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * @param id 凭何ID删除应用信息
     */
    public void deleteInfoById(long id) {
        // The id is a long, so concatenating it into the where clause needs no quoting.
        PersistentStore.remove(PluginInfo.class, "id=" + id, StorageType.SQL_LITE);
    }

    /**
     * launch app.
     *
     * @param context context
     * @param pkg      app package
     * @throws ActivityNotFoundException
     */
    public void launchApp(Context context, String pkg) {
        try {
            // A null context or empty package does nothing, as does a package with no launcher
            // entry, because getLaunchIntentForPackage then returns null.
            if (context != null && !TextUtils.isEmpty(pkg)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                if (intent != null) {
                    // NEW_TASK lets the launch work from a non-Activity context such as the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (android.content.ActivityNotFoundException e) {
            Logger.e("class not found ,pkg:" + pkg);
            // The exception is logged and rethrown, so callers still have to handle a missing
            // activity.
            throw e;
        }
    }

    /**
     * 启动Activity
     *
     * @param context 启动Activity上下文
     * @param pkg      安装包名称
     * @param cls      类名
     * @throws ActivityNotFoundException
     */
    public void startComponent(Context context, String pkg, String cls) {
        try {
            // Builds an explicit intent for exactly pkg/cls; any null or empty argument means
            // nothing is started.
            if (context != null && !TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
                ComponentName name = new ComponentName(pkg, cls);
                Intent intent = new Intent();
                intent.setComponent(name);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Logger.e("class not found :" + cls);
            throw e;
        }
    }

    /**
     * 组装component intent.
     *
     * @param context 上下文
     * @param pkg      package
     * @param cls      类名
     * @return component intent
     */
    public Intent buildComponentIntent(Context context, String pkg, String cls) {
        Intent intent = null;
        // Returns null unless all three arguments are present; context is only checked, not used
        // to build the intent.
        if (context != null && !TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
            ComponentName name = new ComponentName(pkg, cls);
            intent = new Intent();
            intent.setComponent(name);
        }
        return intent;
    }

    /**
     * 保存一条APP信息
     *
     * @param info PluginInfo
     */
    public void saveInfo(PluginInfo info) {
        PersistentStore.save(info, StorageType.SQL_LITE);
    }

    /**
     * 保存APP信息列表
     *
     * @param lists list
     */
    public void saveInfoList(List<PluginInfo> lists) {
        if (lists != null) {
            int size = lists.size();
            // Each entry is upserted by id: one lookup per item, then an insert if no row has that
            // id, otherwise updateInfo.
            for (int i = 0; i < size; i++) {
                PluginInfo info = lists.get(i);
                if (findInfoById(info.getId()) == null) {
                    saveInfo(info);
                } else {
                    updateInfo(info);
                }
            }
        }
    }

    /**
     * @param pkg 应用包名
     * @return 是否安装该插件
     */
    public boolean isInstalled(String pkg) {
        try {
            // Asks the plugin framework rather than the device package manager; a RemoteException
            // is logged and reported as not installed.
            return pluginManager.getPackageInfo(pkg, 0) != null;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    public void updatePlugin(PluginInfo info) throws RemoteException {
        // A null info or a disconnected framework returns silently without installing anything.
        if (info == null || !pluginManager.isConnected()) {
            return;
        }
        String apkPath = AppStorage2.getPluginApkPath(info);
        // Already-installed packages go through updatePackage (flag 2), new ones through
        // installApk (flag 0), both using the APK path AppStorage2 derives from info.
        if (isInstalled(info.getPkg())) {
            updatePackage(apkPath);
        } else {
            installApk(apkPath);
        }
    }

    /**
     * @param pkg 应用包名
     * @return 是否更新app
     */
    public boolean needsUpdate(String pkg) throws RemoteException {
        // 不处理自身包
        if (TextUtils.isEmpty(pkg) || TextUtils.equals("com.norratix.wearaday", pkg)) {
            return false;
        }
        // A package the framework does not have installed always needs an update.
        PackageInfo packageInfo = pluginManager.getPackageInfo(pkg, 0);
        if (packageInfo == null) {
            return true;
        } else {
            // If any stored row is marked forceUpdate, the method returns true at once; otherwise
            // it keeps the highest stored versionCode. Example: installed 3, stored rows 2 and 5
            // give a maximum of 5, and 3 < 5 returns true.
            ArrayList<PluginInfo> plugins = findInfosByPackage(pkg);
            if (plugins != null) {
                int size = plugins.size();
                // Starting at 0 means an empty result list never asks for an update, because an
                // installed versionCode is not below 0.
                int versionCode = 0;
                for (int i = 0; i < size; i++) {
                    PluginInfo plugin = plugins.get(i);
                    if (plugin.isForceUpdate()) {
                        return true;
                    } else {
                        versionCode = Math.max(plugin.getVersionCode(), versionCode);
                    }

                }
                return packageInfo.versionCode < versionCode;
            } else {
                // A null query result means no update.
                return false;
            }
        }
    }


    /**
     * @param info PluginInfo
     * @return 该插件apk文件是否存在
     */
    public boolean apkExists(PluginInfo info) {
        boolean exists = false;
        if (info != null) {
            String path = AppStorage2.getPluginApkPath(info);
            // Only checks that a file exists at the path AppStorage2 derives from info; a null
            // info gives false.
            exists = new File(path).exists();
        }
        return exists;
    }

    /**
     * @param pkg 应用包名
     * @return 是否已经最新版app
     */
    public boolean isUpToDate(String pkg) throws RemoteException {
        // Not the exact negation of needsUpdate: an empty or host package, or a package that is
        // not installed, gives false here, and forceUpdate flags are ignored.
        if (TextUtils.isEmpty(pkg) || TextUtils.equals("com.norratix.wearaday", pkg)) {
            return false;
        } else {
            PackageInfo packageInfo = pluginManager.getPackageInfo(pkg, 0);
            if (packageInfo == null) {
                return false;
            } else {
                ArrayList<PluginInfo> plugins = findInfosByPackage(pkg);
                if (plugins != null) {
                    int size = plugins.size();
                    int versionCode = 0;
                    for (int i = 0; i < size; i++) {
                        PluginInfo plugin = plugins.get(i);
                        versionCode = Math.max(plugin.getVersionCode(), versionCode);
                    }
                    // Up to date means installed versionCode is at least the highest stored one.
                    // Example: installed 5, rows 4 and 5 gives 5 >= 5, so true; an empty list
                    // gives true because the maximum stays 0.
                    return packageInfo.versionCode >= versionCode;
                } else {
                    return false;
                }
            }
        }
    }


    /**
     * 安装app
     *
     * @param path apk路径
     */
    public void installApk(String path) throws RemoteException {
        if (!TextUtils.isEmpty(path) && pluginManager.isConnected()) {
            // Plain install with flag 0; an empty path or a disconnected framework makes this a
            // no-op.
            pluginManager.installPackage(path, 0);
        }
    }

    /**
     * 是否是最新版本
     *
     * @param info PluginInfo
     * @return 本地apk版本是否不低于插件信息中的版本
     */
    public boolean isLatestVersion(PluginInfo info) {
        boolean latest = false;
        if (info != null) {
            // 获取指定路径下的apk版本
            String path = null;
            path = AppStorage2.getPluginApkPath(info);
            // The version is read from the downloaded APK file on disk, not from the installed
            // package.
            int clientVersion = PackageUtils.getApkVersionCode(AppContext.getInstance(), path);
            Logger.e(" isLatestVersion=" + clientVersion + "-----" + info.getPkg() + "----" + info.getVersionCode());
            if (info.getPkg().equals("com.norratix.watchface") && info.getPkg().contains("activate")) {
                Logger.e(" isLatestVersion=" + clientVersion + "-----" + info.getNameCn() + "----" + info.getVersionCode());
            }
            // A version of -1 counts as not latest. Example: file version 7 against info version 7
            // gives true, and 6 against 7 gives false.
            latest = clientVersion != -1 && clientVersion >= info.getVersionCode() ? true : false;
        }
        return latest;
    }

    /**
     * 保存或者更新应用信息
     *
     * @param info PluginInfo
     */
    public void saveOrUpdate(PluginInfo info) {
        if (info != null) {
            // Same upsert-by-id rule as saveInfoList, for one record; null is ignored.
            if (findInfoById(info.getId()) == null) {
                saveInfo(info);
            } else {
                updateInfo(info);
            }
        }
    }

    /**
     * 升级app
     *
     * @param path apk路径
     */
    public void updatePackage(String path) throws RemoteException {
        if (!TextUtils.isEmpty(path) && pluginManager.isConnected()) {
            // Same as installApk but passes flag 2; updatePlugin routes already-installed packages
            // here.
            pluginManager.installPackage(path, 2);
        }
    }

    /**
     * 卸载插件
     *
     * @param pkg 插件包名
     */
    public void uninstallPackage(String pkg) throws RemoteException {
        if (!TextUtils.isEmpty(pkg) && pluginManager.isConnected()) {
            // Removes the package from the plugin framework only; the stored PluginInfo row is
            // left untouched.
            pluginManager.deletePackage(pkg, 0);
        }
    }


    /**
     * 删除插件信息
     *
     * @param info 插件信息
     */
    public void removeInfo(PluginInfo info) {
        // Looks the id up first, so the delete runs only when a row exists; a null info is
        // ignored.
        if (info != null && findInfoById(info.getId()) != null) {
            deleteInfoById(info.getId());
        }
    }


    /**
     * @param id 应用ID
     * @return PluginInfo
     */
    public PluginInfo findInfoById(long id) {
        // Callers treat a null result as "no row with this id" when choosing between save and
        // update.
        return PersistentStore.getFirst(PluginInfo.class, "id=" + id, null, StorageType.SQL_LITE, false);
    }

    /**
     * 根据包名查找信息
     *
     * @param pkg 包名
     * @return 该包名的集合
     */
    public ArrayList<PluginInfo> findInfosByPackage(String pkg) {
        // sqlEscapeString quotes and escapes the package name; String.valueOf turns a null pkg
        // into the text "null", so the query still runs.
        return (ArrayList) PersistentStore.query(PluginInfo.class, "pkg=" + DatabaseUtils.sqlEscapeString(String.valueOf(pkg)), null, StorageType.SQL_LITE, false);
    }


    /**
     * 查找插件列表
     *
     * @return 插件列表
     */
    public List<PluginInfo> findAllInfos() {
        return (List) PersistentStore.get(PluginInfo.class, StorageType.SQL_LITE, false);
    }

    /**
     * 保存列表数据,如果有重复则更新该数据
     *
     * @param info PluginInfo
     */
    public void updateInfo(PluginInfo info) {
        // No selection is passed; saveInfoList and saveOrUpdate call this only after findInfoById
        // has found the id.
        PersistentStore.replace(null, null, info, StorageType.SQL_LITE);
    }


    /**
     * @return 获取离线请求数据
     */
    public String getOfflineData() {
        // Reads the "offlineData" preference that saveOfflineData writes, returning the given
        // default when nothing has been stored.
        return PersistentStore.getOrDefault(AppContext.getInstance(), String.class, "offlineData", "", StorageType.SHARED_PREFERENCES, false);
    }

    /**
     * 将assets中的文件复制到指定路径
     */
    public void copyAssetToFile(Context context, String assetName, String targetPath) throws IOException {
        // A null context or an empty asset name or target path does nothing.
        if ((context == null) || (TextUtils.isEmpty(assetName)) || (TextUtils.isEmpty(targetPath))) {
        } else {
            // The output file is opened before the asset, so the target is created or truncated
            // even when opening the asset then fails.
            OutputStream outputStream = new FileOutputStream(targetPath);
            InputStream inputStream = context.getAssets().open(assetName);
            byte[] buffer = new byte[1024];
            int read = inputStream.read(buffer);
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            while (read > 0) {
                outputStream.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();
        }
    }




    /**
     * @param data 保存离线请求数据
     */
    public void saveOfflineData(String data) {
        // Writes under the same "offlineData" key that getOfflineData reads.
        PersistentStore.put(AppContext.getInstance(), "offlineData", data, StorageType.SHARED_PREFERENCES);
    }

}
