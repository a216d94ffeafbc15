/*
 * Describes one watch. Gson reads the brand, model and three image links from the JSON keys named
 * in @SerializedName, and the battery level and connection state sit beside them. Every setter
 * returns this, so calls can be chained, as in new
 * WearableInfo().setBattery(80).setConnected(true).
 */
package com.norratix.wearaday.bean;

import com.google.gson.annotations.SerializedName;

public class WearableInfo {

    @SerializedName("watchbrand")
    String brand;//手表品牌
    @SerializedName("watchmodel")
    String model;//手表型号
    @SerializedName("logourl")
    String modelImg;//手表型号图片
    @SerializedName("watchpreviewurl")
    String watchImg;//手表预览图片
    @SerializedName("iconurl")
    String brandImg;//品牌图标
    int battery;//电量
    boolean isConnected;//连接状态

    public int getBattery() {
        return battery;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getModel() {
        return model;
    }

    public String getModelImg() {
        return modelImg;
    }

    public String getWatchImg() {
        return watchImg;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public WearableInfo setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    public WearableInfo setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public WearableInfo setBrandImg(String brandImg) {
        this.brandImg = brandImg;
        return this;
    }

    public WearableInfo setConnected(boolean connected) {
        // The field keeps the "is" prefix, so the parameter connected is assigned without this.
        isConnected = connected;
        return this;
    }

    public WearableInfo setModel(String model) {
        this.model = model;
        return this;
    }

    public WearableInfo setModelImg(String modelImg) {
        this.modelImg = modelImg;
        return this;
    }

    public WearableInfo setWatchImg(String watchImg) {
        this.watchImg = watchImg;
        return this;
    }
}
