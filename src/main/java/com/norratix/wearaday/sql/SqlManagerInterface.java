/*
 * Lists string-based storage operations for two app lists, local and vibration: whole-list reads,
 * JSON saves, removals by package name and name lookups.
 */
package com.norratix.wearaday.sql;

import android.os.IInterface;

public interface SqlManagerInterface extends IInterface {
    String getLocalApps();
    void saveLocalApp(String json);
    
    String getVibrationApps();
    void saveVibrationApp(String json);
    
    void removeLocalApp(String packageName);
    void removeVibrationApp(String packageName);
    String getLocalAppName(String packageName);
    String getVibrationAppName(String packageName);
}
