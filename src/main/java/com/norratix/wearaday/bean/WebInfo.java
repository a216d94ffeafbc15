/*
 * Holds three integer ids and two strings read from a JSON object. The constructor is private, so
 * fromJSON is the only way to get an instance; after that, the setters can overwrite any field.
 */
package com.norratix.wearaday.bean;

import org.json.JSONObject;

public class WebInfo {

	private int id = 0;
	private int specialTopicType = 0;
	private int specialId = 0;
	private String link = null;
	private String logoUrl = null;

	private WebInfo() {
	}

	/**
	 * The argument must be non-null. Each missing key leaves its field at 0 or an empty string, so
	 * a parsed instance never keeps the null initialisers for link and logoUrl.
	 */
	public static WebInfo fromJSON(JSONObject json) {
		WebInfo info = new WebInfo();
		info.id = json.optInt("id", 0);
		info.specialTopicType = json.optInt("specialtopictype", 0);
		info.specialId = json.optInt("specialid", 0);
		info.link = json.optString("link", "");
		info.logoUrl = json.optString("logourl", "");
		return info;
	}

	public int getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public int getSpecialId() {
		return specialId;
	}

	public int getSpecialTopicType() {
		return specialTopicType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setSpecialId(int specialId) {
		this.specialId = specialId;
	}

	public void setSpecialTopicType(int specialTopicType) {
		this.specialTopicType = specialTopicType;
	}

}
