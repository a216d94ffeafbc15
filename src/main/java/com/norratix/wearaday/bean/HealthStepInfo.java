/*
 * Holds one step-count record for a user id and wear id, with a submit flag, a standard date, a
 * store date, a step value and a total. The static toJsonData converts it to a JSONObject. Both
 * long dates are turned into text by one shared formatter before the keys are filled.
 */
package com.norratix.wearaday.bean;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthStepInfo {
	private int _id;

	private String userId;
	private String wearId;
	private int isSubmit;
	private long standardDate;
	private long storeDate;
	private int step;
	private int totalStep;

	/**
	 * inBody must be non-null, since both dates are formatted before the try block. Each key name
	 * is the lowercase form of its field name.
	 */
	public static JSONObject toJsonData(HealthStepInfo inBody) {
		String format = "yyyy.MM.dd HH:mm:ss";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		// Each long is taken as epoch milliseconds and rendered in the default time zone, with
		// seconds but without milliseconds.
		String standardDate = simpleDateFormat.format(inBody.getStandardDate());
		String storeDate = simpleDateFormat.format(inBody.getStoreDate());
		JSONObject outBody = new JSONObject();
		try {
			outBody.put("_id", inBody.get_id());
			outBody.put("userid", inBody.getUserId());
			outBody.put("wearid", inBody.getWearId());
			outBody.put("issubmit", inBody.getIsSubmit());
			outBody.put("standarddate", standardDate);
			outBody.put("storedate", storeDate);
			outBody.put("step", inBody.getStep());
			outBody.put("totalstep", inBody.getTotalStep());
		} catch (JSONException e) {
			e.printStackTrace();
			// Any failed put yields null for the whole record.
			outBody = null;
		}
		return outBody;
	}

	public int getIsSubmit() {
		return isSubmit;
	}

	public long getStandardDate() {
		return standardDate;
	}

	public int getStep() {
		return step;
	}

	public long getStoreDate() {
		return storeDate;
	}

	public int getTotalStep() {
		return totalStep;
	}

	public String getUserId() {
		return userId;
	}

	public String getWearId() {
		return wearId;
	}

	public int get_id() {
		return _id;
	}

	public void setIsSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}

	public void setStandardDate(long standardDate) {
		this.standardDate = standardDate;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setStoreDate(long storeDate) {
		this.storeDate = storeDate;
	}

	public void setTotalStep(int totalStep) {
		this.totalStep = totalStep;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWearId(String wearId) {
		this.wearId = wearId;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
