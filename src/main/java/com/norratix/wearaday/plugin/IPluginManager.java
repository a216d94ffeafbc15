package com.norratix.wearaday.plugin;

import android.os.IInterface;

/**
 * Binder interface for asking whether a plugin package is installed in the plugin host.
 */
public interface IPluginManager extends IInterface {
    /**
     * @param pkg 应用包名
     * @return 是否安装该插件
     */
    boolean isInstalled(String pkg);
}
