package com.norratix.wearaday.battery;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * Adds a measured package's cache size to the scan's total, and tells the scan that it came back.
 */
public class PackageSizeObserver extends IPackageStatsObserver.Stub {
    private final BatteryService service;

    public PackageSizeObserver(BatteryService service) {
        this.service = service;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded && stats != null) {
            service.packageCacheSize += stats.cacheSize;
        }
        service.packageSizeResults.release();
    }
}
