/*
 * Pairs a resource id with a name and a state string for one settings entry. The three-argument
 * constructor fills all of them at once. The empty one leaves resId at 0 and both strings null for
 * the setters to fill.
 */
package com.norratix.wearaday.bean;

public class SystemSettingInfo {

    private int resId;
    private String name;
    private String state;

    public SystemSettingInfo() {}

    public SystemSettingInfo(int resId, String name, String state) {
        this.resId = resId;
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setState(String state) {
        this.state = state;
    }
}
