/*
 * Pairs a date string with a LifeDetailInfo parsed from the nested "info" object.
 */
package com.norratix.wearaday.bean;

import org.json.JSONObject;

public class LifeInfo {

	private String date = "";
	private LifeDetailInfo detailInfo;

	public LifeInfo() {
	}

	public LifeInfo(String date, LifeDetailInfo detailInfo) {
		this.date = date;
		this.detailInfo = detailInfo;
	}

	public String getDate() {
		return date;
	}

	public LifeDetailInfo getDetailInfo() {
		return detailInfo;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDetailInfo(LifeDetailInfo detailInfo) {
		this.detailInfo = detailInfo;
	}

	/**
	 * json must be non-null. A missing date becomes "". A missing or non-object info passes null
	 * to LifeDetailInfo.fromJson, which leaves detailInfo null.
	 */
	public static LifeInfo fromJson(JSONObject json) {
		LifeInfo lifeInfo = new LifeInfo();
		lifeInfo.date = json.optString("date");
		JSONObject info = json.optJSONObject("info");
		lifeInfo.detailInfo = LifeDetailInfo.fromJson(info);
		return lifeInfo;
	}

	@Override
	public String toString() {
		return "LifeInfo{" +
				"date='" + date + '\'' +
				", detailInfo=" + detailInfo +
				'}';
	}
}
