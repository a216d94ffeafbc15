/*
 * Holds one application listing, with download links, price, size, version and developer text,
 * along with local download and install progress. fromJSON fills it through Gson. The
 * @SerializedName annotations map the lowercase JSON keys onto the camel-case fields, while fields
 * without one, such as score, price and summary, match keys by their own names. apkStatus takes
 * the APK_ constants, and equality depends only on the package name.
 */
package com.norratix.wearaday.bean;

import android.text.TextUtils;

import com.norratix.wearaday.persistent.bean.BaseItem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class PageAppItem extends BaseItem{
	
	//设备安装程序的乱七八糟的状态
	public static final int APK_DOWNLOAD = 1;
	public static final int APK_INSTALL = 2;
	public static final int APK_PAUSE = 3;
	public static final int APK_CONTINUE = 4;
	public static final int APK_COMPLETE = 5;
	public static final int APK_DOWNLOADING = 6;
	public static final int APK_PENDING = 7;

	@SerializedName("externalapklink")
	private String externalApkLink = null;
	@SerializedName("apklink")
	private String apkLink = null;
	@SerializedName("logourl")
	private String logoUrl = null;
	/**
	 * Defaults such as score 5 and the empty strings stay in place for keys absent from the JSON.
	 * Gson runs the implicit no-argument constructor, and with it these initialisers, before it
	 * sets the keys that are present.
	 */
	private float score = 5;
	private float price = 0;
	@SerializedName("currencytype")
	private String currencyType = null;
	@SerializedName("filesize")
	private long fileSize = 0;
	private String version = null;
	@SerializedName("apkpackgename")
	private String apkPackgeName = null;
	@SerializedName("categoryid")
	private int categoryId;
	@SerializedName("versioncode")
	private int versionCode = 0;
	private long downloadSize = 0;
	private String formatSize = "";
	private String summary = "";
	@SerializedName("developername")
	private String developerName = "";
	private int currentProgress = 0;
	
	@SerializedName("englishname")
	private String englisName = "";
	@SerializedName("describe")
	private String describe = "";
	private String createtime = "";
	/**
	 * Starts at APK_DOWNLOAD. installState is a separate int with no constants defined here.
	 */
	private int apkStatus = APK_DOWNLOAD;
	private int installState;
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof  PageAppItem){
			PageAppItem other = (PageAppItem) o;
			if(other.getApkPackgeName() != null && other.getApkPackgeName().equals(apkPackgeName))
				return true;
		}
		return false;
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

	public int getCategoryId() {
		return categoryId;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public int getCurrentProgress() {
		return currentProgress;
	}

	public String getDescribe() {
		return describe;
	}

	public String getDeveloperName() {
		return developerName;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public String getEnglisName() {
		return englisName;
	}

	public String getExternalApkLink() {
		return externalApkLink;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getFormatSize() {
		return formatSize;
	}

	public int getInstallState() {
		return installState;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public float getPrice() {
		return price;
	}

	public float getScore() {
		return score;
	}

	public String getSummary() {
		return summary;
	}

	public String getVersion() {
		// Reading a null or empty version writes "1.0.0" into the field. The getter therefore
		// changes state, and toString afterwards shows the default.
		if(TextUtils.isEmpty(version))
			setVersion("1.0.0");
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

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setCurrentProgress(int currentProgress) {
		this.currentProgress = currentProgress;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setDeveloperName(String developerName) {
		this.developerName = developerName;
	}

	public void setDownloadSize(long allDownloadSize) {
		this.downloadSize = allDownloadSize;
	}

	public void setEnglisName(String englisName) {
		this.englisName = englisName;
	}

	public void setExternalApkLink(String externalApkLink) {
		this.externalApkLink = externalApkLink;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFormatSize(String formatSize) {
		this.formatSize = formatSize;
	}

	public void setInstallState(int installState) {
		this.installState = installState;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setScore(float score) {
		this.score = score;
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
		return "PageAppItem{" +
				"externalApkLink='" + externalApkLink + '\'' +
				", apkLink='" + apkLink + '\'' +
				", logoUrl='" + logoUrl + '\'' +
				", score=" + score +
				", price=" + price +
				", currencyType='" + currencyType + '\'' +
				", fileSize=" + fileSize +
				", version='" + version + '\'' +
				", apkPackgeName='" + apkPackgeName + '\'' +
				", categoryId=" + categoryId +
				", versionCode=" + versionCode +
				", downloadSize=" + downloadSize +
				", formatSize='" + formatSize + '\'' +
				", summary='" + summary + '\'' +
				", developerName='" + developerName + '\'' +
				", currentProgress=" + currentProgress +
				", installState=" + installState +
				", englisName='" + englisName + '\'' +
				", describe='" + describe + '\'' +
				", createtime='" + createtime + '\'' +
				", apkStatus=" + apkStatus +
				'}';
	}

	public static PageAppItem fromJSON(JSONObject json) {
		// json must not be null. Its text is parsed again by a new Gson instance, keys without a
		// matching field are ignored, and a value of the wrong type makes Gson throw
		// JsonSyntaxException.
		Gson gson = new Gson();
		return gson.fromJson(json.toString(), PageAppItem.class);
	}

	
}
