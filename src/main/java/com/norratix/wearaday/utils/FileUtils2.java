/*
 * Helpers for files and packages on the device. They build timestamped photo paths and APK or zip
 * paths under AppStorage2's directories, hand an existing APK to the system installer, check
 * whether a package is installed, and open the system uninstall screen. Installing and
 * uninstalling only start an activity, and nothing reports what the user chose.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.norratix.wearaday.AppStorage2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils2 extends com.norratix.util.FileUtils2 {
    /**
     * 返回创建的照片文件
     */
    public static File getPhotoFile(Context context) {
        // When external storage is mounted the photo goes in the public Pictures folder, otherwise
        // in the app cache. The File is only named, not created, and two calls in the same second
        // get the same name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_PICTURES);
            String imageName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
                    .CHINA).format(new Date());
            File imageFile = new File(pictureDir, imageName + ".jpg");
            return imageFile;
        } else {
            File cameraDir = context.getCacheDir();
            String imageName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
                    .CHINA).format(new Date());
            File imageFile = new File(cameraDir, imageName + ".jpg");
            return imageFile;
        }
    }

    public static String getApkPath(int packageId) {
        // The parts are joined by plain concatenation, so the directory string must already end
        // with a separator.
        return AppStorage2.getApkDir() + packageId + ".apk";
    }

    public static String getZipPath(String name) {
        return AppStorage2.getStoreRoot() + AppStorage2.tempDir + name + ".zip";
    }

    public static boolean installApk(Context context, int id) {
        String path = AppStorage2.getApkDir() + id + ".apk";
        File file = new File(path);
        if (file.exists()) {
            try {
                // The archive is parsed before the installer is launched; an exception here makes
                // the method return false without starting anything.
                context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets this start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } else
            return false;
    }


    /*判断是否存在改软件*/
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed, and an unknown name raises
        // NameNotFoundException, which also yields false.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_SHARED_LIBRARY_FILES);
            if (info != null)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    public static String getOrCreateApkPath(int id) {
        String dir = AppStorage2.getApkDir();
        File file = new File(dir);
        // Creates the APK directory if it is absent so the returned path can be written to at
        // once; a failed mkdirs is not reported.
        if (!file.exists())
            file.mkdirs();
        return dir + id + ".apk";
    }

    public static void uninstallPackage(Context context, String packageName) {
        // A null context or empty name does nothing; otherwise the system uninstall screen opens
        // for the package: URI.
        if (context == null || TextUtils.isEmpty(packageName))
            return;
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        context.startActivity(intent);
    }
}
