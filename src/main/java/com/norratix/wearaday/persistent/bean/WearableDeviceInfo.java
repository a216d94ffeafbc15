/*
 * Describes a wearable device model. The SerializedName fields are filled by Gson from JSON, while
 * id, battery, category and isConnected carry local state. Setters return this so calls can be
 * chained; setPlugins is the only one that returns void. getType reports TYPE_MODEL, and equals
 * treats two infos as the same device by id or, failing that, by model plus brand.
 */
package com.norratix.wearaday.persistent.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Ignore;

import java.util.List;

public class WearableDeviceInfo extends BaseDeviceInfo {
  /**
   * These are the values expected in deviceVersion; nothing in this class checks that the stored
   * value is one of them.
   */
  public static final int DEVICE_VERSION_GLOBAL = 1;
  public static final int DEVICE_VERSION_CHINA = 2;
  /**
   * Named values for xfeType; setXfeType accepts any int without checking it against them.
   */
  public static final int XFE_TYPE_ANDROID_WEAR = 0;
  public static final int XFE_TYPE_ZWEAR = 1;

  @SerializedName("deviceversion") int deviceVersion;
  @SerializedName("logourl") String logoUrl;
  @SerializedName("iconurl") String iconUrl;
  @SerializedName("transtype") int xfeType;//传输方式0:WEAR接口 1：透传
  @SerializedName("watchpreviewurl") String watchPreviewUrl;//预览图

  @SerializedName("name") String watchModelCN;//名称
  @SerializedName("englishname") String watchModelEN;//英文名称
  @SerializedName("watchbrand") String watchBrand;
  @SerializedName("watchbackground") String watchBackground;//背景图
  @SerializedName("watchmodel") String watchModel;

  @SerializedName("pluginidlist") List<Integer> plugins;

  @SerializedName("isvalid") boolean isValid;//是否允许使用

  /**
   * These fields have no SerializedName, so Gson reads them under their own names, such as a JSON
   * key "id"; id stays 0 when that key is absent.
   */
  int id = 0;

  int battery;
  String category;
  boolean isConnected = false;
  /**
   * LiteOrm's Ignore annotation keeps this field out of the database table, so highlight is
   * display state only; Gson still reads a "highlight" key.
   */
  @Ignore boolean highlight = false; // is high light model?

  public int getDeviceVersion() {
    return deviceVersion;
  }

  public String getLogoUrl() {
    return logoUrl;
  }

  public String getWatchPreviewUrl() {
    return watchPreviewUrl;
  }

  public String getWatchModelCN() {
    return watchModelCN;
  }

  public String getWatchModelEN() {
    return watchModelEN;
  }

  /**
   * Returns the stored list itself, so changes the caller makes show up in this object; the list
   * is null until set or parsed.
   */
  public List<Integer> getPlugins() {
    return plugins;
  }

  public int getXfeType() {
    return xfeType;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public WearableDeviceInfo setDeviceVersion(int deviceVersion) {
    this.deviceVersion = deviceVersion;
    return this;
  }

  public void setPlugins(List<Integer> plugins) {
    this.plugins = plugins;
  }

  public WearableDeviceInfo setWatchModel(String watchModel) {
    this.watchModel = watchModel;
    return this;
  }

  public WearableDeviceInfo setValid(boolean isValid) {
    this.isValid = isValid;
    return this;
  }

  public String getWatchBrand() {
    return watchBrand;
  }

  public String getWatchModel() {
    return watchModel;
  }

  public String getWatchBackground() {
    return watchBackground;
  }

  public WearableDeviceInfo setWatchBackground(String watchBackground) {
    this.watchBackground = watchBackground;
    return this;
  }

  public int getId() {
    return id;
  }

  public String getCategory() {
    return category;
  }

  public WearableDeviceInfo setCategory(String category) {
    this.category = category;
    return this;
  }

  @Override public int getType() {
    return TYPE_MODEL;
  }

  public int getBattery() {
    return battery;
  }

  public boolean isConnected() {
    return isConnected;
  }

  public boolean isValid() {
    return isValid;
  }

  public boolean isHighlight() {
    return highlight;
  }

  /**
   * Neither equals nor the stored row depends on highlight, so toggling it on an item held in a
   * list does not affect lookups.
   */
  public WearableDeviceInfo setHighlight(boolean isHighlight) {
    this.highlight = isHighlight;
    return this;
  }

  public WearableDeviceInfo setId(int id) {
    this.id = id;
    return this;
  }

  public WearableDeviceInfo setWatchModelCN(String watchModelCN) {
    this.watchModelCN = watchModelCN;
    return this;
  }

  public WearableDeviceInfo setWatchModelEN(String watchModelEN) {
    this.watchModelEN = watchModelEN;
    return this;
  }

  public WearableDeviceInfo setWatchPreviewUrl(String watchPreviewUrl) {
    this.watchPreviewUrl = watchPreviewUrl;
    return this;
  }

  public WearableDeviceInfo setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
    return this;
  }

  public WearableDeviceInfo setWatchBrand(String watchBrand) {
    this.watchBrand = watchBrand;
    return this;
  }

  public WearableDeviceInfo setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
    return this;
  }

  public WearableDeviceInfo setXfeType(int xfeType) {
    this.xfeType = xfeType;
    return this;
  }

  public WearableDeviceInfo setConnected(boolean isConnected) {
    this.isConnected = isConnected;
    return this;
  }

  public WearableDeviceInfo setBattery(int battery) {
    this.battery = battery;
    return this;
  }

  /**
   * Lists every field, including plugins through List.toString; string fields are quoted, and
   * unset ones show as 'null'.
   */
  @Override public String toString() {
    return "WearableDeviceInfo{" +
            "id=" + id +
            ", category='" + category + '\'' +
            ", watchModelCN='" + watchModelCN + '\'' +
            ", watchModelEN='" + watchModelEN + '\'' +
            ", watchPreviewUrl='" + watchPreviewUrl + '\'' +
            ", iconUrl='" + iconUrl + '\'' +
            ", logoUrl='" + logoUrl + '\'' +
            ", battery=" + battery +
            ", isConnected=" + isConnected +
            ", watchBackground='" + watchBackground + '\'' +
            ", isValid=" + isValid +
            ", highlight=" + highlight +
            ", deviceVersion=" + deviceVersion +
            ", watchBrand='" + watchBrand + '\'' +
            ", watchModel='" + watchModel + '\'' +
            ", xfeType=" + xfeType +
            ", plugins=" + plugins +
            '}';
  }

  /**
   * Equality runs in two stages. When the ids differ, both watchModel values must be non-empty and
   * equal, and the brands must also match. For example, ids 3 and 7 with model "X" and the same
   * brand are equal, but an empty model never matches.
   * Infos with the same id are equal whatever their highlight, which is only display state.
   */
  @Override public boolean equals(Object obj) {
    if (obj instanceof WearableDeviceInfo) {
      WearableDeviceInfo deviceInfo = (WearableDeviceInfo) obj;
      // TextUtils.equals counts two nulls as equal, so infos with ids 2 and 9, model "X" on both
      // and null brands on both are equal.
      if (deviceInfo.getId() != id) {
        return !TextUtils.isEmpty(watchModel) &&
                !TextUtils.isEmpty(deviceInfo.getWatchModel()) &&
                (TextUtils.equals(deviceInfo.getWatchModel(), watchModel)) && (TextUtils.equals(deviceInfo.getWatchBrand(), watchBrand));
      }
      // Matching ids end the check here: two infos both left at the default id 0 are equal even
      // when their models differ, such as "X" and "Y".
      return true;
    }
    return false;
  }
}
