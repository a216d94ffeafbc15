package com.norratix.wearaday.plugin.bean;

import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One plugin of the catalogue (GetHostData "pluginlist.items" and the push topic "plugin"), read
 * through Gson by the keys below and stored by LiteOrm under the server's id. Plugins sort by
 * order, and two infos are equal when their ids are.
 */
@Table("plugin_info")
public class PluginInfo implements Comparable<PluginInfo> {
    /**
     * BY_MYSELF: the row's key is the id from the server, never generated locally.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @SerializedName("id") long id;
    @SerializedName("pkg") String pkg;
    @SerializedName("enter") String enter; // entry Activity class
    @SerializedName("category") int category; // 0 top grid, 1 featured, 2 bottom grid
    @SerializedName("order") int order;
    @SerializedName("enable") boolean enable;
    /**
     * The JSON key "isvalid" fills valid.
     */
    @SerializedName("isvalid") boolean valid;
    @SerializedName("forceupdate") boolean forceUpdate;
    @SerializedName("action") int action; // push only: 1 add, 2 remove, 3 update
    @SerializedName("download_url") String downloadUrl;
    @SerializedName("version_code") int versionCode;
    @SerializedName("name_cn") String nameCn;
    @SerializedName("name_en") String nameEn;
    @SerializedName("logo_url") String iconUrl;
    @SerializedName("gray_logo_url") String grayIconUrl;

    public long getId() {
        return id;
    }

    public String getPkg() {
        return pkg;
    }

    public String getEnter() {
        return enter;
    }

    public int getCategory() {
        return category;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getAction() {
        return action;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGrayIconUrl() {
        return grayIconUrl;
    }

    @Override
    public int compareTo(PluginInfo another) {
        // Ties in order fall to id. compareTo gives 0 only when the ids match, which agrees with
        // equals.
        return order != another.order ? Integer.compare(order, another.order) : Long.compare(id, another.id);
    }

    @Override
    public boolean equals(Object o) {
        // Every field but id is ignored, so an updated info equals the stale one with its id.
        return o instanceof PluginInfo && ((PluginInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        // This is the same value as Long.hashCode(id), matching equals.
        return (int) (id ^ (id >>> 32));
    }
}
