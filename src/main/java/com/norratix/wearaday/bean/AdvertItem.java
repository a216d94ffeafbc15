/*
 * Holds one advertisement: id, type code, slot position, image URL, link, description and slot
 * description. Instances are built only through fromJSON, which maps JSON keys onto fields of the
 * same names with Gson. Identity for equals is the ad id alone. toString lists every field as "key
 * = value" lines.
 */
package com.norratix.wearaday.bean;

import com.google.gson.Gson;

import org.json.JSONObject;

public class AdvertItem {
    /**
     * Integer codes NONE through WEB_TOPIC; NONE also serves as the default for id and adtype.
     */
    public static final int NONE = 0;
    public static final int APP_DETAIL = 1;
    public static final int APP_TOPIC = 2;
    public static final int APP_RANKING_LIST = 3;

    public static final int FACE_DETAIL = 4;
    public static final int FACE_TOPIC = 5;
    public static final int FACE_RANKING_LIST = 6;
    public static final int WEB = 7;
    public static final int WEB_TOPIC = 8;
    /**
     * 广告ID
     */
    private int id = NONE;
    /**
     * 广告类型
     */
    private int adtype = NONE;

    /**
     * 广告位置
     */
    private int position = 0;
    /**
     * 广告图片url
     */
    private String logourl = null;
    /**
     * 广告链接
     */
    private String link = null;

    /**
     * 广告描述
     */
    private String describe = null;
    /**
     * 广告位置描述
     */
    private String positiondescribe = null;


    /**
     * The private no-arg constructor is still reachable by Gson through reflection, so fields keep
     * the defaults above unless the JSON overrides them.
     */
    private AdvertItem() {

    }

    /**
     * Serializes the JSONObject back to text and lets Gson parse it. Keys with no matching field
     * are ignored, and missing keys leave the defaults. A null argument becomes the text "null",
     * which Gson turns into a null result.
     */
    public static AdvertItem fromJSON(JSONObject o) {
        Gson gson = new Gson();
        return gson.fromJson(String.valueOf(o), AdvertItem.class);
    }

    /**
     * Formats one line of toString; a null value is written as the word null, e.g. "link =
     * null\n".
     */
    private String put(String key, String value) {
        return key + " = " + value + "\n";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof AdvertItem) {
            // Two ads with the same id are equal whatever their other fields hold.
            return ((AdvertItem) o).getId() == id;
        }

        // For any object that is not an AdvertItem, this falls back to reference identity, which
        // is false here.
        return super.equals(o);
    }

    public int getAdtype() {
        return adtype;
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLogourl() {
        return logourl;
    }

    public int getPosition() {
        return position;
    }

    public String getPositiondescribe() {
        return positiondescribe;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositiondescribe(String positiondescribe) {
        this.positiondescribe = positiondescribe;
    }

    @Override
    public String toString() {

        // Output for id 5 starts "id = 5\nadtype = 0\n…", one line per field in declaration order.
        StringBuffer sb = new StringBuffer();

        sb.append(put("id", "" + id));
        sb.append(put("adtype", "" + adtype));
        sb.append(put("position", "" + position));
        sb.append(put("logourl", logourl));
        sb.append(put("link", link));
        sb.append(put("describe", describe));
        sb.append(put("positiondescribe", positiondescribe));

        return sb.toString();
    }
}
