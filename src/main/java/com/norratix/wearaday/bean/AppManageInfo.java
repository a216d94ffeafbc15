/*
 * Describes one installed application for an app-management list. The constructor reads the
 * package name, label and system flag from an ApplicationInfo, and records whether the package has
 * a launch intent. That launch result goes into the phone flag or the watch flag depending on
 * isMobile. Sizes start at -1 and the icon at null until the setters fill them. toJsonData then
 * flattens all eight fields into one JSON string under keys equal to the field names.
 */
package com.norratix.wearaday.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManageInfo {
  private boolean isLaunchable;
  private boolean isSystemApp;
  private boolean isWearLaunchable;
  private String label;
  private long mobileSize;
  private String packageName;
  private long wearSize;
  private String icon;

  public AppManageInfo(Context context, ApplicationInfo info, Boolean isMobile) {
    // -1 means the size is not known yet; toJsonData writes it out unchanged until setMobileSize
    // or setWearSize replaces it.
    this.mobileSize = -1L;
    this.wearSize = -1L;
    this.isLaunchable = false;
    this.isWearLaunchable = false;
    PackageManager pm = context.getPackageManager();

    this.packageName = info.packageName;
    this.label = info.loadLabel(pm).toString();

    // Tests the FLAG_SYSTEM bit, so any other flags set alongside it do not affect the result.
    this.isSystemApp = ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);

    // Comparing the Boolean with true unboxes it, so a null isMobile throws NullPointerException.
    // Each instance fills only one of the two launch flags, and the other stays false.
    if(isMobile == true) {
      this.isLaunchable = (context.getPackageManager().getLaunchIntentForPackage(info.packageName) != null);
    }else{
      this.isWearLaunchable = (context.getPackageManager().getLaunchIntentForPackage(info.packageName) != null);
    }
  }

  /**
   * Returns null only if a put throws JSONException, after printing the stack trace. A null info
   * throws NullPointerException. When icon is still null, org.json's put with a null value removes
   * the key, so "icon" is absent from the output rather than written as null.
   */
  public static String toJsonData(AppManageInfo info) {
    JSONObject jsonObject = new JSONObject();
    String result = null;
    try {
      jsonObject.put("isLaunchable", info.isLaunchable());
      jsonObject.put("isSystemApp", info.isSystemApp());
      jsonObject.put("isWearLaunchable", info.isWearLaunchable());
      jsonObject.put("label", info.getLabel());
      jsonObject.put("mobileSize", info.getMobileSize());
      jsonObject.put("packageName", info.getPackageName());
      jsonObject.put("wearSize", info.getWearSize());
      jsonObject.put("icon", info.getIcon());
      result = jsonObject.toString();
    }catch (JSONException e){
      e.printStackTrace();
    }
    return result;
  }

  public String getIcon() {
    return this.icon;
  }

  public String getLabel() {
    return this.label;
  }

  public long getMobileSize() {
    return this.mobileSize;
  }

  public String getPackageName() {
    return this.packageName;
  }

  public long getWearSize() {
    return this.wearSize;
  }

  public boolean isLaunchable() {
    return this.isLaunchable;
  }

  public boolean isSystemApp() {
    return this.isSystemApp;
  }

  public boolean isWearLaunchable() {
    return this.isWearLaunchable;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setIsLaunchable(boolean isLaunchable) {
    this.isLaunchable = isLaunchable;
  }

  public void setIsSystemApp(boolean isSystemApp) {
    this.isSystemApp = isSystemApp;
  }

  public void setIsWearLaunchable(boolean isWearLaunchable) {
    this.isWearLaunchable = isWearLaunchable;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setMobileSize(long mobileSize) {
    this.mobileSize = mobileSize;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setWearSize(long wearSize) {
    this.wearSize = wearSize;
  }

  /**
   * Leaves out icon, so two instances that differ only in their icon print the same.
   */
  public String toString() {
    return "AppManageInfo{isLaunchable=" + this.isLaunchable + ", isSystemApp=" + this.isSystemApp + ", isWearLaunchable=" + this.isWearLaunchable + ", label='" + this.label + '\'' + ", mobileSize=" + this.mobileSize + ", packageName='" + this.packageName + '\'' + ", wearSize=" + this.wearSize + '}';
  }
}
