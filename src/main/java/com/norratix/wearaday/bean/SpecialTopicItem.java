/*
 * Topic record that Gson builds from JSON and that is handed between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and SpecialTopicItemCreator calls that constructor. A field added to one list must therefore be
 * added to the other at the same position. getDate derives a month-day string from createTime and
 * falls back to the stored date field.
 */
package com.norratix.wearaday.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class SpecialTopicItem implements Parcelable {
    /**
     * Possible topictype values; nothing in this class checks topictype against them.
     */
    public static final int APP = 1, FACE = 2, WEB_LIST = 3, DIALOG = 4;
    public static final Parcelable.Creator<SpecialTopicItem> CREATOR = new SpecialTopicItemCreator();
    private int id = 0;
    private String name = null;
    private String logourl = null;
    private String biglogourl = null;
    private String describe = null;
    private int topictype = 0;
    private String createTime = null;
    private String icon = null;
    private String title = null;
    private String content = null;
    private String date = null;

    /**
     * Read order is int, four strings, int, five strings, matching writeToParcel one for one.
     */
    protected SpecialTopicItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logourl = in.readString();
        biglogourl = in.readString();
        describe = in.readString();
        topictype = in.readInt();
        createTime = in.readString();
        icon = in.readString();
        title = in.readString();
        content = in.readString();
        date = in.readString();
    }

    /**
     * Gson can call this private constructor by reflection, so keys missing from the JSON keep the
     * defaults declared above.
     */
    private SpecialTopicItem() {
    }

    public static SpecialTopicItem fromJSON(JSONObject json) {
        // A null object gives null. With no SerializedName annotations, JSON keys must equal the
        // field names, such as logourl or topictype.
        return json == null ? null : new Gson().fromJson(json.toString(), SpecialTopicItem.class);
    }

    /**
     * Formats one "key = value" line ending in a newline, for toString.
     */
    private String put(String key, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append(" = ").append(value).append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBiglogourl() {
        return biglogourl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        if (!TextUtils.isEmpty(getCreateTime())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            // Both formatters are made on each call and use the default locale.
            DateFormat createTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // DateFormat.parse reads from the start of the text and may ignore what follows,
                // so a createTime carrying a time after the day still parses.
                return simpleDateFormat.format(createTimeFormat.parse(getCreateTime()));
            } catch (ParseException e) {
                // On a parse failure the trace is printed and the stored date is returned instead;
                // an empty createTime skips parsing altogether.
                e.printStackTrace();
            }
        }

        return date;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getTopictype() {
        return topictype;
    }

    public void setBiglogourl(String biglogourl) {
        this.biglogourl = biglogourl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopictype(int topictype) {
        this.topictype = topictype;
    }

    @Override
    public String toString() {
        // Only id, name, logourl, describe and topictype are printed.
        return new StringBuffer()
                .append(put("id", "" + id))
                .append(put("name", name))
                .append(put("logourl", logourl))
                .append(put("describe", describe))
                .append(put("topictype", "" + topictype))
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what the parcel constructor reads back.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logourl);
        dest.writeString(biglogourl);
        dest.writeString(describe);
        dest.writeInt(topictype);
        dest.writeString(createTime);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(date);
    }
}
