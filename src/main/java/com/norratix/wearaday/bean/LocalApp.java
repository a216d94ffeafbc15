/*
 * Maps an installed-app record to the LOCAL_APP table through LiteOrm annotations. id is the
 * auto-increment primary key assigned by the database; appid is a separate value supplied by the
 * caller. Notification settings are kept as per-app block and vibration flags. Strings default to
 * empty, vercode and size default to 1, and the two TYPE_NOTIFICATION constants are declared for
 * callers.
 */
package com.norratix.wearaday.bean;

import com.norratix.wearaday.persistent.bean.BaseItem;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 应用表
 */
@Table("LOCAL_APP")
public class LocalApp {
    public static final int TYPE_NOTIFICATION_NORMAL = 1;
    public static final int TYPE_NOTIFICATION_COMMUNICATION = 2;
    public int appid;
    /**
     * AUTO_INCREMENT lets the database pick the key on insert, so a new object's 0 is replaced
     * when saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public String name = "";
    /**
     * Package-private fields are still mapped as columns alongside the public ones.
     */
    String packagename = "";
    String vername = "";
    int vercode = 1;
    String iconurl = "";
    boolean block = false;
    boolean vibration = false;
    long size = 1;

    /**
     * No-arg constructor leaves every field at the defaults above.
     */
    public LocalApp() {

    }

    /**
     * Sets everything except id, which stays 0 until the database assigns it.
     */
    public LocalApp(int appid, String name, String packagename, String vername, int vercode, String iconurl,
                    boolean block, boolean vibration, long size) {
        this.appid = appid;
        this.name = name;
        this.packagename = packagename;
        this.vername = vername;
        this.vercode = vercode;
        this.iconurl = iconurl;
        this.block = block;
        this.vibration = vibration;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        // Only a BaseItem whose getId equals this id counts as equal here; anything else,
        // including another LocalApp, falls back to reference identity.
        if(o instanceof BaseItem && ((BaseItem)o).getId() == id){
            return true;
        }
        return  super.equals(o);
    }

    public int getAppid() {
        return appid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getName() {
        return name;
    }

    public String getPackagename() {
        return packagename;
    }

    public long getSize() {
        return size;
    }

    public int getVercode() {
        return vercode;
    }

    public String getVername() {
        return vername;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isVibration() {
        return vibration;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public void setVername(String vername) {
        this.vername = vername;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    @Override
    public String toString() {
        // id is left out, so two rows with equal data print the same.
        return "LocalApp{" +
                "appid=" + appid +
                ", name='" + name + '\'' +
                ", packagename='" + packagename + '\'' +
                ", vername='" + vername + '\'' +
                ", vercode=" + vercode +
                ", iconurl='" + iconurl + '\'' +
                ", block=" + block +
                ", vibration=" + vibration +
                ", size=" + size +
                '}';
    }
}
