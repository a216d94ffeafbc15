/*
 * Bound service whose onBind returns a PluginManagerBinder for isInstalled queries; the helper the
 * binder uses is fetched in onCreate, which runs before onBind.
 */
package com.norratix.wearaday.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

@Deprecated
public class PluginManagerService extends Service {
    PluginManagerHelper helper;
    private PluginManagerStub binder = new PluginManagerBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        helper = PluginManagerHelper.getInstance();
    }
}
