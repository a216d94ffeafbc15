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

  /**
   * Only one launchable flag is computed per instance, chosen by isMobile; the other stays false.
   * Both sizes start at -1 until set.
   */
  public AppManageInfo(Context mContext, ApplicationInfo info, Boolean isMobile) {
    this.mobileSize = -1L;
    this.wearSize = -1L;
    this.isLaunchable = false;
    this.isWearLaunchable = false;
    PackageManager pm = mContext.getPackageManager();

    this.packageName = info.packageName;
    this.label = info.loadLabel(pm).toString();

    this.isSystemApp = ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);

    // isMobile is a Boolean, so a null argument throws on unboxing here.
    if(isMobile == true) {
      this.isLaunchable = (mContext.getPackageManager().getLaunchIntentForPackage(info.packageName) != null);
    }else{
      this.isWearLaunchable = (mContext.getPackageManager().getLaunchIntentForPackage(info.packageName) != null);
    }
  }

  /**
   * Returns null when a JSONException occurs. The icon key is omitted when icon is null, because
   * JSONObject.put removes the key for a null value.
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

  public void setIcon(String paramDrawable) {
    this.icon = paramDrawable;
  }

  public void setIsLaunchable(boolean paramBoolean) {
    this.isLaunchable = paramBoolean;
  }

  public void setIsSystemApp(boolean paramBoolean) {
    this.isSystemApp = paramBoolean;
  }

  public void setIsWearLaunchable(boolean paramBoolean) {
    this.isWearLaunchable = paramBoolean;
  }

  public void setLabel(String paramString) {
    this.label = paramString;
  }

  public void setMobileSize(long paramLong) {
    this.mobileSize = paramLong;
  }

  public void setPackageName(String paramString) {
    this.packageName = paramString;
  }

  public void setWearSize(long paramLong) {
    this.wearSize = paramLong;
  }

  /**
   * Icon is left out of this text.
   */
  public String toString() {
    return "AppManageInfo{isLaunchable=" + this.isLaunchable + ", isSystemApp=" + this.isSystemApp + ", isWearLaunchable=" + this.isWearLaunchable + ", label='" + this.label + '\'' + ", mobileSize=" + this.mobileSize + ", packageName='" + this.packageName + '\'' + ", wearSize=" + this.wearSize + '}';
  }
}
