/*
 * Row of the VIBRATION_APP table, mapped by LiteOrm annotations, holding an app's appid, name,
 * package, version name and code, icon URL, size, and the block and vibration flags. id is the
 * auto-increment primary key the database assigns on insert, separate from appid. The full
 * constructor never sets id, so a new object carries 0 there. The empty constructor gives the ORM
 * a way to build objects when reading rows.
 */
package com.norratix.wearaday.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("VIBRATION_APP")
public class VibrationApp {


    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    /**
     * appid and name are public and can be assigned directly, bypassing the setters; the remaining
     * fields are package-private.
     */
    public int appid;
    public String name;
    String packagename;
    String vername;
    int vercode;
    String iconurl;
    boolean block;
    boolean vibration;
    long size;

    public VibrationApp() {
    }

    /**
     * Copies every argument into its field as given; no argument is checked.
     */
    public VibrationApp(int appid, String name, String packagename, String vername, int vercode, String iconurl, boolean block, boolean vibration, long size) {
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
        // id is not printed, so two rows whose other fields match print alike.
        return "VibrationApp{" +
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
