/*
 * User profile parsed from JSON by Gson, with each SerializedName tying a field to a server key
 * that often differs from the field name. Several values that read like numbers (credits, score,
 * bodyWeights and birthDay) are kept as strings exactly as sent, so callers must parse them.
 * Fields are package-private and change through plain setters. Nothing checks ranges or
 * consistency between them.
 */
package com.norratix.wearaday.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class UserInfo {


    /**
     * Filled from the uid key; stays 0 when the key is absent, because Gson keeps the values set
     * by field initializers for missing keys.
     */
    @SerializedName("uid")
    int userId = 0;
    @SerializedName("username")
    String userName;
    @SerializedName("email")
    String email;
    /**
     * The avatar key lands here as headPic.
     */
    @SerializedName("avatar")
    String headPic;
    /**
     * nickname and username are separate keys, so nickName and userName can differ.
     */
    @SerializedName("nickname")
    String nickName;
    /**
     * level, gender, adminid and groupid are kept as the ints sent; this class maps none of them
     * to text.
     */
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
    /**
     * sightml is stored as sent; nothing here renders or checks it.
     */
    @SerializedName("sightml")
    String sightml;
    @SerializedName("realname")
    String realname;
    @SerializedName("idcard")
    String idcard;
    /**
     * The phone key lands here as mobile.
     */
    @SerializedName("phone")
    String mobile;
    /**
     * credits and score stay strings even though they read like numbers.
     */
    @SerializedName("credits")
    String credits;
    @SerializedName("score")
    String score;
    /**
     * levelCredits and currentLevelCredits come from separate keys; no relation between them is
     * enforced.
     */
    @SerializedName("levelcredits")
    int levelCredits;
    @SerializedName("currentlevelcredits")
    int currentLevelCredits;
    @SerializedName("leveltitle")
    String levelTitle;
    /**
     * signDays is an int count from the signdays key; signStatus below is not derived from it.
     */
    @SerializedName("signdays")
    int signDays;
    /**
     * These three keys start with capitals and must match exactly, as Gson compares names
     * case-sensitively.
     */
    @SerializedName("BodyHeight")
    int bodyHeight = 0;
    /**
     * bodyWeights and birthDay default to the string "0", not null, when their keys are missing.
     */
    @SerializedName("BodyWeights")
    String bodyWeights = "0";
    @SerializedName("BirthDay")
    String birthDay = "0";
    /**
     * No annotation here: Gson reads this field from a key named signStatus if present, otherwise
     * it stays false; setSignStatus changes it locally.
     */
    boolean signStatus = false;

    public static UserInfo fromJson(JSONObject json) {
        // The JSONObject is turned back into text for Gson; keys with no matching field are
        // ignored.
        return new Gson().fromJson(json.toString(), UserInfo.class);
    }

    public int getAdminid() {
        return adminid;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public String getBodyWeights() {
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

    public boolean isSignStatus() {
        return signStatus;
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

    public void setBodyWeights(String bodyWeights) {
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

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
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
        // Every field is printed, in declaration order.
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
                ", bodyWeights='" + bodyWeights + '\'' +
                ", birthDay='" + birthDay + '\'' +
                ", signStatus=" + signStatus +
                '}';
    }
}
