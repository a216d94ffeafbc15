/*
 * Stand-in for DroidPlugin's PluginHelper (com.morgoo.droidplugin, a plugin host that no registry
 * serves). The host program's hooks are not rebuilt: attaching only remembers the context, and
 * onCreate hands it to the stand-in PluginManager, which keeps the installed plugins.
 */
package com.morgoo.droidplugin;

import android.content.Context;

import com.morgoo.droidplugin.pm.PluginManager;

public class PluginHelper {
    private static final PluginHelper INSTANCE = new PluginHelper();

    public static PluginHelper getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Context baseContext) {
    }

    public void applicationOnCreate(Context baseContext) {
        PluginManager.getInstance().init(baseContext);
    }
}
