/*
 * Holds daily life-advice texts in seven categories, each a list of strings, plus a map from
 * category name to those same lists. fromJson copies seven JSON arrays into the lists and
 * registers each non-empty list in the map under an English key. Because the map and the fields
 * share list objects, a later add made through a getter is seen through both.
 */
package com.norratix.wearaday.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeDetailInfo {

	public LifeDetailInfo() {
	}

	/**
	 * Stores the given lists and map as passed, replacing the empty defaults. The map is not
	 * checked against the lists.
	 */
	public LifeDetailInfo(List<String> dress, List<String> cold,
			List<String> air, List<String> pollution, List<String> wash,
			List<String> sport, List<String> uv,
			Map<String, List<String>> lifeDate) {
		super();
		this.dress = dress;
		this.cold = cold;
		this.air = air;
		this.pollution = pollution;
		this.wash = wash;
		this.sport = sport;
		this.uv = uv;
		this.lifeData = lifeDate;
	}

	
	// 穿衣
	private List<String> dress = new ArrayList<String>();
	// 感冒
	private List<String> cold = new ArrayList<String>();
	// 空调
	private List<String> air = new ArrayList<String>();
	// 污染
	private List<String> pollution = new ArrayList<String>();
	// 洗车
	private List<String> wash = new ArrayList<String>();
	// 运动
	private List<String> sport = new ArrayList<String>();
	// 紫外线
	private List<String> uv = new ArrayList<String>();
	// 存储生活详情
	private Map<String, List<String>> lifeData = new HashMap<String, List<String>>();

	public List<String> getAir() {
		return air;
	}

	public List<String> getCold() {
		return cold;
	}

	public List<String> getDress() {
		return dress;
	}

	public Map<String, List<String>> getLifeData() {
		return lifeData;
	}

	public List<String> getPollution() {
		return pollution;
	}

	public List<String> getSport() {
		return sport;
	}

	public List<String> getUv() {
		return uv;
	}

	public List<String> getWash() {
		return wash;
	}

	public void setAir(List<String> air) {
		this.air = air;
	}

	public void setCold(List<String> cold) {
		this.cold = cold;
	}

	public void setDress(List<String> dress) {
		this.dress = dress;
	}

	/**
	 * Replaces only the map; the category lists keep their own references.
	 */
	public void setLifeDate(Map<String, List<String>> lifeDate) {
		this.lifeData = lifeDate;
	}

	public void setPollution(List<String> pollution) {
		this.pollution = pollution;
	}

	public void setSport(List<String> sport) {
		this.sport = sport;
	}

	public void setUv(List<String> uv) {
		this.uv = uv;
	}

	public void setWash(List<String> wash) {
		this.wash = wash;
	}

	/**
	 * A null json returns null. Otherwise each of the seven keys is expected to hold an array,
	 * since its length is read without a null check.
	 */
	public static LifeDetailInfo fromJson(JSONObject json) {
		if(json == null){
			return null;
		}
		LifeDetailInfo lifeDetailInfo = new LifeDetailInfo();
		// The keys chuanyi, ganmao, kongtiao, wuran, xiche, yundong and ziwaixian feed dress,
		// cold, air, pollution, wash, sport and uv, in that order.
		JSONArray chuanyi = json.optJSONArray("chuanyi");
		JSONArray ganmao = json.optJSONArray("ganmao");
		JSONArray kongtiao = json.optJSONArray("kongtiao");
		JSONArray wuran = json.optJSONArray("wuran");
		JSONArray xiche = json.optJSONArray("xiche");
		JSONArray yundong = json.optJSONArray("yundong");
		JSONArray ziwaixian = json.optJSONArray("ziwaixian");
		try {
			for (int i = 0; i < chuanyi.length(); i++) {
				lifeDetailInfo.getDress().add(chuanyi.get(i).toString());
				// The put repeats for each element but always stores the same list under the same
				// key. So an empty array leaves its category out of the map, while a one-element
				// array adds it.
				lifeDetailInfo.getLifeData().put("dress",
						lifeDetailInfo.getDress());
			}
			for (int i = 0; i < ganmao.length(); i++) {
				lifeDetailInfo.getCold().add(ganmao.get(i).toString());
				lifeDetailInfo.getLifeData().put("cold",
						lifeDetailInfo.getCold());
			}
			for (int i = 0; i < kongtiao.length(); i++) {
				lifeDetailInfo.getAir().add(kongtiao.get(i).toString());
				lifeDetailInfo.getLifeData().put("air", lifeDetailInfo.getAir());
			}
			for (int i = 0; i < wuran.length(); i++) {
				lifeDetailInfo.getPollution().add(wuran.get(i).toString());
				lifeDetailInfo.getLifeData().put("pollution",
						lifeDetailInfo.getPollution());
			}
			for (int i = 0; i < xiche.length(); i++) {
				lifeDetailInfo.getWash().add(xiche.get(i).toString());
				lifeDetailInfo.getLifeData().put("wash",
						lifeDetailInfo.getWash());
			}
			for (int i = 0; i < yundong.length(); i++) {
				lifeDetailInfo.getSport().add(yundong.get(i).toString());
				lifeDetailInfo.getLifeData().put("sport",
						lifeDetailInfo.getSport());
			}
			for (int i = 0; i < ziwaixian.length(); i++) {
				lifeDetailInfo.getUv().add(ziwaixian.get(i).toString());
				lifeDetailInfo.getLifeData().put("uv", lifeDetailInfo.getUv());
			}
		} catch (JSONException e) {
			// On a JSONException the loops stop, and the partly filled object is still returned
			// with the later categories left empty.
			e.printStackTrace();
		}
		return lifeDetailInfo;
	}

	@Override
	public String toString() {
		return "LifeDetailInfo{" +
				"dress=" + dress +
				", cold=" + cold +
				", air=" + air +
				", pollution=" + pollution +
				", wash=" + wash +
				", sport=" + sport +
				", uv=" + uv +
				", lifeDate=" + lifeData +
				'}';
	}
}
