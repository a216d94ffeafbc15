/*
 * Holds a user's account and profile data, parsed from a JSON object by Gson; each field is bound
 * to a JSON key by its SerializedName annotation rather than by its Java name. fromJson turns the
 * org.json object back into text and lets Gson fill a new instance. The getters and setters then
 * read and change single fields, and toString prints all of them.
 */
package com.norratix.wearaday.persistent.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * @description: 用户信息
 */
public class UserInfo {


	/**
	 * Gson builds the object through its implicit no-argument constructor, so the field
	 * initializers run first; a missing "uid" key leaves userId at 0, and missing string keys
	 * leave null.
	 */
	@SerializedName("uid")
	int userId = 0;
	@SerializedName("username")
	String userName;
	@SerializedName("email")
	String email;
	@SerializedName("avatar")
	String headPic;
	@SerializedName("nickname")
	String nickName;
	@SerializedName("level")
	int level;
	@SerializedName("joindate")
	String joindate;
	@SerializedName("gender")
	int gender;
	@SerializedName("adminid")
	int adminid;
	@SerializedName("groupid")
	int groupid;
	@SerializedName("signature")
	String signature;
	@SerializedName("sightml")
	String sightml;
	@SerializedName("realname")
	String realname;
	@SerializedName("idcard")
	String idcard;
	/**
	 * The JSON key "phone" fills mobile, as "avatar" fills headPic; the annotation value, not the
	 * field name, decides which key is read.
	 */
	@SerializedName("phone")
	String mobile;
	/**
	 * credits and score are Strings, so Gson's string handling also accepts a JSON number here,
	 * turning 120 into "120".
	 */
	@SerializedName("credits")
	String credits;
	@SerializedName("score")
	String score;
	@SerializedName("levelcredits")
	int levelCredits;
	@SerializedName("currentlevelcredits")
	int currentLevelCredits;
	@SerializedName("leveltitle")
	String levelTitle;
	@SerializedName("signdays")
	int signDays;
	/**
	 * These keys start with capitals and Gson matches keys case-sensitively, so a "bodyheight" key
	 * would not fill this field and it would stay at its initial 0.
	 */
	@SerializedName("BodyHeight")
	int bodyHeight = 0;
	@SerializedName("BodyWeights")
	float bodyWeights = 0;
	@SerializedName("BirthDay")
	String birthDay;

	/**
	 * Serializes the JSONObject to text and parses it again with a new Gson instance. A null obj
	 * throws NullPointerException at toString, and a value that cannot become its field's type,
	 * such as "uid":"abc", makes Gson throw JsonSyntaxException.
	 */
	public static  UserInfo fromJson(JSONObject obj) {
		Gson gson = new Gson();
		return gson.fromJson(obj.toString(), UserInfo.class);
	};

	public int getAdminid() {
		return adminid;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public int getBodyHeight() {
		return bodyHeight;
	}

	public float getBodyWeights() {
		return bodyWeights;
	}

	public String getCredits() {
		return credits;
	}

	public int getCurrentLevelCredits() {
		return currentLevelCredits;
	}

	public String getEmail() {
		return email;
	}

	public int getGender() {
		return gender;
	}

	public int getGroupid() {
		return groupid;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getJoindate() {
		return joindate;
	}

	public int getLevel() {
		return level;
	}

	public int getLevelCredits() {
		return levelCredits;
	}

	public String getLevelTitle() {
		return levelTitle;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRealname() {
		return realname;
	}

	public String getScore() {
		return score;
	}

	public String getSightml() {
		return sightml;
	}

	public int getSignDays() {
		return signDays;
	}

	public String getSignature() {
		return signature;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAdminid(int adminid) {
		this.adminid = adminid;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public void setBodyHeight(int bodyHeight) {
		this.bodyHeight = bodyHeight;
	}

	public void setBodyWeights(float bodyWeights) {
		this.bodyWeights = bodyWeights;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public void setCurrentLevelCredits(int currentLevelCredits) {
		this.currentLevelCredits = currentLevelCredits;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setJoindate(String joindate) {
		this.joindate = joindate;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLevelCredits(int levelCredits) {
		this.levelCredits = levelCredits;
	}

	public void setLevelTitle(String levelTitle) {
		this.levelTitle = levelTitle;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSightml(String sightml) {
		this.sightml = sightml;
	}

	public void setSignDays(int signDays) {
		this.signDays = signDays;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and print 'null' when unset, while numbers
		// print bare; a default instance shows userId=0, email='null'.
		return "UserInfo{" +
				"userId=" + userId +
				", userName='" + userName + '\'' +
				", email='" + email + '\'' +
				", headPic='" + headPic + '\'' +
				", nickName='" + nickName + '\'' +
				", level=" + level +
				", joindate='" + joindate + '\'' +
				", gender=" + gender +
				", adminid=" + adminid +
				", groupid=" + groupid +
				", signature='" + signature + '\'' +
				", sightml='" + sightml + '\'' +
				", realname='" + realname + '\'' +
				", idcard='" + idcard + '\'' +
				", mobile='" + mobile + '\'' +
				", credits='" + credits + '\'' +
				", score='" + score + '\'' +
				", levelCredits=" + levelCredits +
				", currentLevelCredits=" + currentLevelCredits +
				", levelTitle='" + levelTitle + '\'' +
				", signDays=" + signDays +
				", bodyHeight=" + bodyHeight +
				", bodyWeights=" + bodyWeights +
				", birthDay='" + birthDay + '\'' +
				'}';
	}
}
