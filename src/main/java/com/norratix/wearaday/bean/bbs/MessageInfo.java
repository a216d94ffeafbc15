/*
 * Carries one message record in both directions. fromJSON reads ten keys into package-private
 * fields, and toJsonString writes the same ten keys back out as JSON text. Nine pairs go through
 * the private put helper, which ends each pair with a comma. The message pair is appended last
 * without a comma, so the object closes cleanly.
 */
package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

public class MessageInfo {

	/**
	 * None of these fields has an initialiser, so a bare instance holds zeros and nulls until
	 * fromJSON or the setters run.
	 */
	int mstype;
	String msfrom;
	int msfromid;
	String msto;
	int mstoid;
	int postid;
	int topicid;
	String topictitle;
	String topickey;
	String message;

	/**
	 * A missing key gives 0 or an empty string. The reads run in a different order from the
	 * fields, which changes nothing because each call sets only its own field.
	 */
	public static MessageInfo fromJSON(JSONObject json) {
		MessageInfo info = new MessageInfo();
		info.mstype = json.optInt("mstype", 0);
		info.msto = json.optString("msto", "");
		info.mstoid = json.optInt("mstoid", 0);
		info.topicid = json.optInt("topicid", 0);
		info.topictitle = json.optString("topictitle", "");
		info.message = json.optString("message", "");
		info.msfrom = json.optString("msfrom", "");
		info.topickey = json.optString("topickey", "");
		info.msfromid = json.optInt("msfromid", 0);
		info.postid = json.optInt("postid", 0);
		return info;
	}

	/**
	 * Emits one quoted "key":"value" pair followed by a comma; the value is escaped and quoted
	 * with JSONObject.quote.
	 */
	private String put(String key, String value) {
		StringBuffer sb = new StringBuffer();
		sb.append("\"").append(key).append("\":").append(JSONObject.quote(value))
				.append(",");
		return sb.toString();
	}

	public String getMessage() {
		return message;
	}

	public String getMsfrom() {
		return msfrom;
	}

	public int getMsfromid() {
		return msfromid;
	}

	public String getMsto() {
		return msto;
	}

	public int getMstoid() {
		return mstoid;
	}

	public int getMstype() {
		return mstype;
	}

	public int getPostid() {
		return postid;
	}

	public int getTopicid() {
		return topicid;
	}

	public String getTopickey() {
		return topickey;
	}

	public String getTopictitle() {
		return topictitle;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsfrom(String msfrom) {
		this.msfrom = msfrom;
	}

	public void setMsfromid(int msfromid) {
		this.msfromid = msfromid;
	}

	public void setMsto(String msto) {
		this.msto = msto;
	}

	public void setMstoid(int mstoid) {
		this.mstoid = mstoid;
	}

	public void setMstype(int mstype) {
		this.mstype = mstype;
	}

	public void setPostid(int postid) {
		this.postid = postid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public void setTopickey(String topickey) {
		this.topickey = topickey;
	}

	public void setTopictitle(String topictitle) {
		this.topictitle = topictitle;
	}

	/**
	 * Every value, ints included, is turned into a string with "" + value before quoting. So
	 * mstype 3 is written as "mstype":"3", and a null string field is written as the quoted text
	 * "null". Keys are written as given, without escaping. The message pair is built inline with
	 * no trailing comma, which ends the text as ...,"topickey":"k","message":"hi"}.
	 */
	public String toJsonString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{").append(put("mstype", "" + mstype))
				.append(put("msfrom", "" + msfrom))
				.append(put("msfromid", "" + msfromid))
				.append(put("msto", "" + msto))
				.append(put("mstoid", "" + mstoid))
				.append(put("postid", "" + postid))
				.append(put("topicid", "" + topicid))
				.append(put("topictitle", "" + topictitle)).append(put("topickey", "" + topickey)).append("\"message\""+":"+JSONObject.quote("" + message))
				.append("}");
		return sb.toString();

	}
	

}
