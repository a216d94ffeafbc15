/*
 * Deprecated digit element; fromJson fills the inherited ImageInfo and BaseInfo fields with
 * defaults, plus its own leadZero flag.
 */
package com.norratix.wearaday.bean;

import org.json.JSONObject;

@Deprecated
public class DigitInfo extends ImageInfo {
    /**
     * Defaults to true, the same default fromJson uses for "lead_zero".
     */
    boolean leadZero = true;

    /**
     * x and y are read with optInt, so a non-numeric expression in the JSON falls back to 0.
     * delay_time and opacity are kept as strings, so the BaseInfo getters can evaluate them later.
     */
    public static DigitInfo fromJson(JSONObject jSONObject) {
        DigitInfo object = new DigitInfo();
        object.setId(jSONObject.optInt("id", 0));
        object.setHash(jSONObject.optString("hash", ""));
        object.setAlignment(jSONObject.optInt("alignment", 0));
        object.setHeight(jSONObject.optInt("height", 320));
        object.setWidth(jSONObject.optInt("width", 320));
        object.setR(jSONObject.optString("r", "0"));
        object.setOpacity(jSONObject.optString("opacity", "100"));
        object.setType(jSONObject.optString("type", "image"));
        object.setX(jSONObject.optInt("x", 0));
        object.setY(jSONObject.optInt("y", 0));
        object.setLowPower(jSONObject.optBoolean("low_power", true));
        object.setLeadZero(jSONObject.optBoolean("lead_zero", true));
        object.setInterval(jSONObject.optLong("interval", 1000));
        object.setDisplay(jSONObject.optInt("display", 0));
        object.setDrawType(jSONObject.optInt("draw_type", 0));
        object.setDelayTimeStr(jSONObject.optString("delay_time", "0"));
        object.setAction(jSONObject.optInt("action", 0));
        return object;
    }

    public boolean isLeadZero() {
        return this.leadZero;
    }

    public void setLeadZero(boolean leadZero) {
        this.leadZero = leadZero;
    }

    public String toString() {
        return "DigitInfo = " + getId();
    }
}
