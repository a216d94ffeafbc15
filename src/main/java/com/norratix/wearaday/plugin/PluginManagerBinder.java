/*
 * Serves the binder isInstalled call by delegating to the PluginManagerHelper that its owning
 * PluginManagerService holds.
 */
package com.norratix.wearaday.plugin;

import android.text.TextUtils;

class PluginManagerBinder extends PluginManagerStub {
    final PluginManagerService service;

    PluginManagerBinder(PluginManagerService service) {
        this.service = service;
    }

    @Override
    public boolean isInstalled(String pkg) {
        boolean installed = false;
        // A null or empty package name returns false without consulting the helper.
        if (!TextUtils.isEmpty(pkg)) {
            installed = service.helper.isInstalled(pkg);
        }
        return installed;
    }
}
