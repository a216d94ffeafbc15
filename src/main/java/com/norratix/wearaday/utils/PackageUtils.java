/*
 * Reads version, package name, icon and label either from an APK file on disk or from an installed
 * package. The result is a five-element list in a fixed order: versionCode as an Integer,
 * versionName, packageName, the icon Drawable and the app label. The version-code helpers read
 * element 0 and return -1 when no information is available.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
	public static final String apkDirectory = Environment.getExternalStorageDirectory() + "/NORRATIX/STORE/APKS/";

	public static String getVersionName(Context context) {
		// Stays an empty string when context is null or the package manager cannot find this app's
		// own package.
		String version = "";
		try {
			if (context != null) {
				version = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static List<Object> getApkInfo(Context context, String apkPath) {
		List<Object> infoList = null;
		if (apkPath != null && !TextUtils.isEmpty(apkPath)) {
			File file = new File(apkPath);
			if (file.exists()) {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
						apkPath, PackageManager.GET_ACTIVITIES);
				if (packageInfo != null) {
					infoList = new ArrayList<Object>();
					ApplicationInfo applicationInfo = packageInfo.applicationInfo;
					// Pointing sourceDir and publicSourceDir at the APK lets loadIcon and
					// loadLabel read the icon and label from the archive's own resources.
					applicationInfo.sourceDir = apkPath;
					applicationInfo.publicSourceDir = apkPath;
					int versionCode = packageInfo.versionCode;
					String versionName = packageInfo.versionName;
					String packageName = applicationInfo.packageName;
					Drawable icon = applicationInfo.loadIcon(packageManager);
					String appName = applicationInfo.loadLabel(packageManager)
							.toString();

					infoList.add(versionCode);
					infoList.add(versionName);
					infoList.add(packageName);
					// With three elements already added, index 3 and then index 4 append, which
					// keeps the same order as getInstalledAppInfo.
					infoList.add(3, icon);
					infoList.add(4, appName);
				}
			}
		}
		// Null when the path is empty, the file is missing or the archive cannot be parsed.
		return infoList;
	}

	public static int getApkVersionCode(Context context, String apkpath) {
		int versionCode = -1;
		List<Object> infoList = getApkInfo(context, apkpath);
		if (infoList != null && infoList.size() > 0)
			versionCode = Integer.parseInt(infoList.get(0).toString());
		return versionCode;
	}

	public static List<Object> getInstalledAppInfo(Context context, String pname) {
		PackageManager pm = context.getPackageManager();
		List<Object> infoList = null;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(pname, PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				infoList = new ArrayList<Object>();
				ApplicationInfo applicationInfo = packageInfo.applicationInfo;

				int versionCode = packageInfo.versionCode;
				String versionName = packageInfo.versionName;
				String appName = pm.getApplicationLabel(applicationInfo).toString();// 得到应用名称
				String packageName = applicationInfo.packageName; // 获得包名
				Drawable icon = pm.getApplicationIcon(applicationInfo);

				infoList.add(versionCode);
				infoList.add(versionName);
				infoList.add(packageName);
				infoList.add(icon);
				infoList.add(appName);
			} else {
				return null;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		} finally {
			// This return in finally replaces the returns in the try and catch blocks. infoList is
			// still null on those paths, so the caller gets null when the package is not
			// installed.
			return infoList;
		}
	}

	public static int getInstalledVersionCode(Context context, String pname) {
		int versionCode = -1;
		List<Object> infoList = getInstalledAppInfo(context, pname);
		if (infoList != null && infoList.size() > 0)
			versionCode = Integer.parseInt(infoList.get(0).toString());
		return versionCode;
	}
}
