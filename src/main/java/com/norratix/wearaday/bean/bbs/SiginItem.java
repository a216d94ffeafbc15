/*
 * Holds the result of a check-in request and is built only by Gson from a JSON object. Three
 * fields take lowercase keys through @SerializedName, and the public fields message, experience,
 * day and level are matched by their own names. The accessors only read and write these fields.
 */
package com.norratix.wearaday.bean.bbs;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class SiginItem {
    @SerializedName("levelcredits")
    int levelCredits;
    @SerializedName("leveltitle")
    String levelTitle;
    @SerializedName("currentlevelcredits")
    int currentLevelCredits;
    public String message;
    public int experience = 0;
    public int day = 0;
    public int level = 1;

    /**
     * json must be non-null. The class has a usable no-argument constructor, so Gson keeps the
     * field initializers for keys it does not find: a missing level stays 1 and a missing message
     * stays null.
     */
    public static SiginItem fromJSON(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), SiginItem.class);
    }

    public int getCurrentLevelCredits() {
        return currentLevelCredits;
    }

    public int getDay() {
        return day;
    }

    public int getExperience() {
        return experience;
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

    public String getMessage() {
        return message;
    }

    public void setCurrentLevelCredits(int currentLevelCredits) {
        this.currentLevelCredits = currentLevelCredits;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setExperience(int experience) {
        this.experience = experience;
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

    public void setMessage(String message) {
        this.message = message;
    }
}
