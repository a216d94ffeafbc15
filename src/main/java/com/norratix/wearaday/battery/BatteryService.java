/*
 * Runs background scan and clean jobs on the IntentService worker thread, one intent at a time,
 * and picks the job from the integer "task" extra. Results leave the service only as broadcasts: a
 * memory size, one broadcast per candidate file path, and a total junk size. The full scan
 * measures app cache sizes first. It blocks on packageSizeResults until every started query has
 * reported, because the total it broadcasts next includes packageCacheSize.
 */
package com.norratix.wearaday.battery;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * 后台任务的服务,负责扫描和清理
 */
public class BatteryService extends IntentService {

    /**
     * Set again at the start of each onHandleIntent, and the clean jobs pass it to MemoryUtil.
     */
    private ContentResolver resolver;

    /**
     * 软件包占用的缓存空间大小
     */
    long packageCacheSize = 0;

    /**
     * One permit for each package size result that came back; measurePackageSizes waits for as many
     * as queryPackageSize started.
     */
    final Semaphore packageSizeResults = new Semaphore(0);
    int packageSizeQueries = 0;

    Handler handler = new ServiceHandler(this);

    public BatteryService() {
        super(BatteryService.class.getName());
    }

    /**
     * Reads the memory figure from FileUtil and sends it as a long under "memSize", one of the
     * actions CleanActivity registers for.
     */
    private void broadcastMemSize() {
        long memSize = FileUtil.getMemSize(this);
        Intent intent = new Intent("com.norratix.wearaday.memSize");
        intent.putExtra("memSize", memSize);
        sendBroadcast(intent);
    }

    /**
     * Nothing is sent when external storage is not mounted. Nothing at all is sent, not even the
     * six fixed paths, when FileUtil.findFiles returns null. Otherwise the fixed paths go first,
     * then each file found under the storage root, each in its own "checkFileChange" broadcast.
     */
    private void broadcastFileChanges() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String[] exts = {".log", "log.txt", ".apk", };
            List<String> filePaths = new ArrayList<String>();
            filePaths.add("/data/local/tmp");
            filePaths.add("/data/tmp");
            filePaths.add("/data/usagestats");
            filePaths.add("/.thumbnails");
            filePaths.add("/data/cache");
            filePaths.add("/sdcard/Android/");
            List<String> docs = FileUtil.findFiles(root, exts);
            if (docs != null) {
                filePaths.addAll(docs);
                for (int i = 0; i < filePaths.size(); i++) {
                    Intent intent = new Intent("com.norratix.wearaday.checkFileChange");
                    intent.putExtra("fileChange", filePaths.get(i));
                    sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * The total is the size of the matching files under the storage root, plus DCIM/.thumbnails
     * when that folder exists, plus packageCacheSize from the last measurement. It is broadcast
     * only while storage is mounted.
     */
    private void broadcastFileSize() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String[] exts = {".log", "log.txt", ".apk", };
            long fileSize = FileUtil.getFilesSize(root, exts);
            File thumbs = new File(root + "/DCIM/.thumbnails");
            if (thumbs.exists()) {
                fileSize += SizeUtil.getFolderSize(thumbs);
            }
            
            //加上缓存垃圾的大小
            fileSize += packageCacheSize;

            Intent intent = new Intent("com.norratix.wearaday.fileSize");
            intent.putExtra("fileSize", fileSize);
            sendBroadcast(intent);
        }
    }

    /**
     * 调用系统,测量应用缓存的大小
     */
    private void measurePackageSizes() {
        // Both counters are reset so a repeated scan neither adds to the previous cache total nor
        // waits for permits counted last time.
        packageCacheSize = 0;
        packageSizeQueries = 0;
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                try {
                    queryPackageSize(info.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With zero started queries this returns at once. Otherwise it blocks the worker thread
        // until each started query has released its permit.
        packageSizeResults.acquireUninterruptibly(packageSizeQueries);
    }

    /**
     * 清除所有空间
     */
    private void clearCache() {
        MemoryUtil.clean(resolver);
        return;
    }

    /**
     * 清理部分空间
     */
    private void trimCache() {
        MemoryUtil.clean(resolver, 5000);
        return;
    }

    public void queryPackageSize(String pkgName) {
        PackageManager pm = getPackageManager();
        try {
            Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            // The result comes back asynchronously through the observer; measurePackageSizes
            // waits for it.
            getPackageSizeInfo.invoke(pm, pkgName, new PackageSizeObserver(this));
            // The query is counted only after invoke returns. A query that failed to start
            // therefore adds no permit that measurePackageSizes would wait for.
            packageSizeQueries++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        resolver = getContentResolver();
        // A missing extra gives 0, and 0, like any value other than 1 to 4, matches no case and
        // does nothing.
        int task = intent.getIntExtra("task", 0);
        switch (task) {
            case 1:
                broadcastMemSize();
                break;
            case 2:
                // Cache sizes are measured before broadcastFileSize runs, since its total includes
                // packageCacheSize.
                measurePackageSizes();
                broadcastFileChanges();
                broadcastFileSize();
                break;
            case 3:
                clearCache();
                break;
            case 4:
                trimCache();
                break;
        }
    }

}
