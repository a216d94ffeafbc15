/*
 * Holds one topic category parsed from a non-null JSON object, with a missing name read as an
 * empty string and missing numbers as 0.
 */
package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

public class TopicTypeItem {
    public int typeid = 0;
    public int order = 0;
    public String name;

    public static TopicTypeItem fromJSON(JSONObject json) {
        TopicTypeItem item = new TopicTypeItem();
        item.setTypeid(json.optInt("typeid", 0));
        item.setName(json.optString("name", ""));
        // The field is named order, but its value comes from the JSON key displayorder.
        item.setOrder(json.optInt("displayorder", 0));
        return item;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
