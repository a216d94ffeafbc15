/*
 * Holds one heart-rate record for a user id and wear id, with a submit flag, a long date and a
 * rate. The static toJsonData turns it into a JSONObject, copying each field under a lowercase key
 * and rendering the date as text.
 */
package com.norratix.wearaday.bean;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthRateInfo {
	private int _id;
	private String userId;
	private String wearId;
	private int isSubmit;
	private long heartDate;
	private int heartRate;

	/**
	 * Builds a new object on each call. inBody must be non-null, because its date is read before
	 * the try block.
	 */
	public static JSONObject toJsonData(HealthRateInfo inBody) {
		String format = "yyyy.MM.dd HH:mm:ss";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		// The long is boxed and formatted as epoch milliseconds in the default time zone, to the
		// second, with no milliseconds shown.
		String dateStr = simpleDateFormat.format(inBody.getHeartDate());
		JSONObject outBody = new JSONObject();
		try {
			outBody.put("_id", inBody.get_id());
			outBody.put("userid", inBody.getUserId());
			outBody.put("wearid", inBody.getWearId());
			outBody.put("issubmit", inBody.getIsSubmit());
			outBody.put("heartdate", dateStr);
			outBody.put("heartrate", inBody.getHeartRate());
		} catch (JSONException e) {
			e.printStackTrace();
			// When any put fails, callers get null rather than a partly filled object.
			outBody = null;
		}
		return outBody;
	}

	public long getHeartDate() {
		return heartDate;
	}

	public int getHeartRate() {
		return heartRate;
	}

	public int getIsSubmit() {
		return isSubmit;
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

	public void setHeartDate(long heartDate) {
		this.heartDate = heartDate;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public void setIsSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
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
