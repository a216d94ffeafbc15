/*
 * Holds one launcher setting as a path and a key plus an int value and a boolean value, with plain
 * accessors and a toString that prints all four.
 */
package com.norratix.wearaday.persistent.bean;

public class LauncherInfo {
    private String launcherPath;
    private String launcherKey;
    /**
     * Starts at -1 when the no-argument constructor is used; the four-argument constructor
     * overwrites it with the given value.
     */
    private int launcherIntValue = -1;
    private boolean launcherBooleanValue = false;
    public LauncherInfo(){}
    /**
     * Takes every field at once; a null path or key is kept as given.
     */
    public LauncherInfo(String path,String key,int intValue,boolean booleanValue){
        this.launcherPath =path;
        this.launcherKey = key;
        this.launcherIntValue = intValue;
        this.launcherBooleanValue = booleanValue;
    }

    public boolean getLauncherBooleanValue() {
        return launcherBooleanValue;
    }

    public int getLauncherIntValue() {
        return launcherIntValue;
    }

    public String getLauncherKey() {
        return launcherKey;
    }

    public String getLauncherPath() {
        return launcherPath;
    }

    public void setLauncherBooleanValue(boolean launcherBooleanValue) {
        this.launcherBooleanValue = launcherBooleanValue;
    }

    public void setLauncherIntValue(int launcherIntValue) {
        this.launcherIntValue = launcherIntValue;
    }

    public void setLauncherKey(String launcherKey) {
        this.launcherKey = launcherKey;
    }

    public void setLauncherPath(String launcherPath) {
        this.launcherPath = launcherPath;
    }

    @Override
    public String toString() {
        return "LauncherInfo{" +
                "launcherPath='" + launcherPath + '\'' +
                ", launcherKey='" + launcherKey + '\'' +
                ", launcherIntValue=" + launcherIntValue +
                ", launcherBooleanValue=" + launcherBooleanValue +
                '}';
    }
}
