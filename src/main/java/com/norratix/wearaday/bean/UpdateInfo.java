/*
 * App download record. Gson fills the server fields through SerializedName keys, and the app then
 * updates the runtime download state held alongside them: status, bytes done, progress and speed.
 * Two records are equal when their package names match. Speed samples go through setSpeed, which
 * keeps a ring of the last five and stores their average for getSpeedText to format. The label and
 * size-text getters read resources through AppContext.getInstance(), so they need that context to
 * exist.
 */
package com.norratix.wearaday.bean;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.persistent.bean.BaseItem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class UpdateInfo extends BaseItem {


    /**
     * Codes for apkStatus; getApkStatus(int) turns each into a label, and APK_DOWNLOADING, having
     * no case there, gets the download label.
     */
    public final static int APK_DOWNLOAD = 1;// 开始下载
    public final static int APK_INSTALL = 2;// 立即安装
    public final static int APK_PAUSE = 3;// 暂停
    public final static int APK_CONTINUE = 4;// 继续下载
    public final static int APK_COMPLETE = 5;// 立即打开
    public final static int APK_DOWNLOADING = 6;
    public final static int APK_PENDING = 7;// 等待下载


    public final static int APK_STATUS_DOWNLOAD = 0;// 下载

    @SerializedName("externalapklink")
    private String externalApkLink = null;
    @SerializedName("apklink")
    private String apkLink = null;
    @SerializedName("logourl")
    private String logoUrl = null;
    @SerializedName("currencytype")
    private String currencyType = null;
    @SerializedName("filesize")
    private long fileSize = 0;
    @SerializedName("version")
    private String version = null;
    @SerializedName("apkpackagename")
    private String apkPackgeName = null;
    @SerializedName("versioncode")
    private int versionCode = 0;
    @SerializedName("isforce")
    private boolean isForce;

    /**
     * Gson also fills unannotated fields when a JSON key equals the field name; otherwise these
     * initial values remain.
     */
    private long downloadSize = 0;
    private String summary = "";
    private int speed = 0;
    @SerializedName("developername")
    private String developerName = "";
    private int currentProgress = 0;
    private int apkStatus = APK_DOWNLOAD;

    public static UpdateInfo fromJSON(JSONObject json) {
        // The JSONObject is turned back into text and parsed by Gson into a new instance.
        return new Gson().fromJson(json.toString(), UpdateInfo.class);

    }

    /**
     * Stays true until the first setSpeed call, which fills the whole history with that sample.
     */
    boolean first = true;
    /**
     * Next history slot that setSpeed overwrites; it is wrapped by the array length before each
     * write.
     */
    int index = 0;
    /**
     * Last five speed samples; the array length sets the averaging window.
     */
    long[] history = new long[]{
            0, 0, 0, 0, 0
    };


    private int getAvSpeed() {
        int sum = 0;
        for (int i = 0; i < history.length; i++) {
            sum += history[i];
        }
        // Integer division drops the remainder: samples 11, 11, 11, 11 and 12 sum to 56 and give
        // 11.
        return sum / history.length;
    }

    @Override
    public boolean equals(Object o) {
        // Only the package name decides equality; a null package on the other object gives false,
        // and other fields, including id, are ignored.
        boolean ret = false;
        if (o instanceof UpdateInfo) {
            UpdateInfo appItem = (UpdateInfo) o;
            if (appItem.getApkPackgeName() != null) {
                if (appItem.getApkPackgeName().equals(this.apkPackgeName)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    public String getApkLink() {
        return apkLink;
    }

    public String getApkPackgeName() {
        return apkPackgeName;
    }

    public int getApkStatus() {
        return apkStatus;
    }

    /**
     * 根据传入的当前的图标状态(由于软件处于不同的状态,显示的图标会有所差别)获得对应的描述(暂停/下载 功能描述)
     */
    public String getApkStatus(int status) {

        Context context = AppContext.getInstance();
        // Starts as the download label, which any status without a case keeps.
        String description = context.getString(R.string.apk_status_download);
        switch (status) {
            case APK_DOWNLOAD:
                description = context.getString(R.string.apk_status_download);
                break;
            case APK_INSTALL:
                description = context.getString(R.string.apk_status_install);
                break;
            case APK_PAUSE:
                description = context.getString(R.string.apk_status_pasue);
                break;
            case APK_CONTINUE:
                description = context.getString(R.string.apk_status_continue);
                break;
            case APK_COMPLETE:
                description = context.getString(R.string.apk_status_open);
                break;
            case APK_PENDING:
                description = context.getString(R.string.donwload_wait);
                break;
            default:
                break;
        }
        return description;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public int getDownloadPercent() {
        // A zero fileSize, as when the key was missing, gives 0 instead of dividing by zero.
        if (getFileSize() == 0) {
            return 0;
        }
        // The long product is formed before dividing, so 512 of 2048 bytes gives 51200 / 2048 = 25
        // rather than truncating to 0 first.
        return (int) (getDownloadSize() * 100L / getFileSize());
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getExternalApkLink() {
        return externalApkLink;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFormatSizeText() {

        // Reads as downloaded size, a slash, then total size, each in the units Formatter picks.
        return Formatter.formatFileSize(AppContext.getInstance(), this.getDownloadSize()) + "/" + Formatter.formatFileSize(AppContext.getInstance(), this.getFileSize());
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPercentText() {

        // Uses currentProgress as set by a caller; it is not derived from getDownloadPercent.
        return this.getCurrentProgress() + "%";
    }

    public int getSpeed() {
        return speed;
    }

    public String getSpeedText() {
        Logger.e(this.getSpeed() + "-----------", "NORRATIX");
        // speed is multiplied by 1024 before formatting, so it is treated as kilobytes per second;
        // a literal ".00" is removed from the formatted text.
        return Formatter.formatFileSize(AppContext.getInstance(), this.getSpeed() * 1024).replace(".00", "") + "/s";
    }

    public String getSummary() {
        return summary;
    }

    public String getVersion() {

        // An empty or null version is replaced by "1.0.0" and stored, so this getter changes the
        // object.
        if (TextUtils.isEmpty(version)) {
            this.setVersion("1.0.0");
        }

        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }


    public void setApkLink(String apkLink) {
        this.apkLink = apkLink;
    }

    public void setApkPackgeName(String apkPackgeName) {
        this.apkPackgeName = apkPackgeName;
    }

    public void setApkStatus(int apkStatus) {
        this.apkStatus = apkStatus;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setExternalApkLink(String externalApkLink) {
        this.externalApkLink = externalApkLink;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    // 速度取最近几次采样的平均值
    public void setSpeed(int newSpeed) {
        // The first sample is copied into every slot, so the average starts at that value instead
        // of being pulled toward zero.
        if (first) {
            first = false;
            for (int i = 0; i < history.length; i++) {
                history[i] = newSpeed;
            }
        } else {
            // index is wrapped before the write, so after slot 4 the next sample goes to slot 0.
            this.index = this.index % this.history.length;
            history[index++] = newSpeed;
        }
        // speed holds the average, not the latest sample: a first sample of 100 fills all slots,
        // then 200 gives (200 + 4 × 100) / 5 = 120.
        this.speed = getAvSpeed();

    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    @Override
    public String toString() {
        // Labelled PageAppItem; isForce and the speed history are left out.
        return "PageAppItem{" +
                "externalApkLink='" + externalApkLink + '\'' +
                ", apkLink='" + apkLink + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", fileSize=" + fileSize +
                ", version='" + version + '\'' +
                ", apkPackgeName='" + apkPackgeName + '\'' +
                ", versionCode=" + versionCode +
                ", downloadSize=" + downloadSize +
                ", summary='" + summary + '\'' +
                ", speed=" + speed +
                ", developerName='" + developerName + '\'' +
                ", currentProgress=" + currentProgress +
                ", apkStatus=" + apkStatus +
                '}';
    }

    public boolean isForce() {
        return isForce;
    }

    /**
     * Returns this so setForce can be chained.
     */
    public UpdateInfo setForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }
}
