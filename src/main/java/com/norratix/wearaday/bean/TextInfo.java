/*
 * Holds one text element of a layout as read from a JSON object. fromJson maps each key to a field
 * or to a setter inherited from BaseInfo, with a fallback for every missing key. Font size and
 * transform stay as strings until getFontSize and getTransform resolve them through base-class
 * helpers. getText changes the text only for elements of the watch-maker draw type.
 */
package com.norratix.wearaday.bean;

import android.graphics.Typeface;

import org.json.JSONObject;

public class TextInfo extends BaseInfo{

    String text;
    boolean italic;
    String bgColor;
    String fontSize;
    String transform;
    boolean bold;
    String fontColor;
    int fontFamily;
    /**
     * Starts as an empty string, and fromJson fills it from the font_hash key with an empty
     * fallback.
     */
    String fontName = "";
    Typeface fontFace = null;
    String dateformat = "";

    public static TextInfo fromJson(JSONObject objIcon) {
        TextInfo textInfo = new TextInfo();
        textInfo.setId(objIcon.optInt("id", 0));
        // These fallbacks differ from ShapeInfo's: alignment defaults to 0 here, and low_power
        // defaults to true.
        textInfo.setAlignment(objIcon.optInt("alignment", 0));
        textInfo.setText(objIcon.optString("text", ""));
        textInfo.setItalic(objIcon.optBoolean("italic", false));
        textInfo.setBgColor(objIcon.optString("bgcolor", "#ffffffff"));
        // Read through the static optString helper rather than the JSONObject method used for the
        // other keys, with "14" as the fallback size.
        textInfo.setFontSize(optString(objIcon,"size","14") );
        textInfo.setTransform(objIcon.optString("transform", "0"));
        textInfo.setBold(objIcon.optBoolean("bold", false));
        // The JSON key "color" lands in fontColor. Its fallback "#ffffff" has no alpha part,
        // unlike the bgcolor fallback "#ffffffff".
        textInfo.setFontColor(objIcon.optString("color", "#ffffff"));
        textInfo.setFontFamily(objIcon.optInt("font_family", 0));
        textInfo.setR(objIcon.optString("r", "0"));
        textInfo.setOpacity(objIcon.optString("opacity", "100"));
        textInfo.setType(objIcon.optString("type", "text"));
        textInfo.setX(objIcon.optString("x", ""));
        textInfo.setY(objIcon.optString("y", ""));
        textInfo.setFontName(objIcon.optString("font_hash", ""));
        textInfo.setLowPower(objIcon.optBoolean("low_power", true));
        textInfo.setDateformat(objIcon.optString("dateformat", ""));
        textInfo.setInterval(objIcon.optLong("interval", 1000));
        textInfo.setDisplay(objIcon.optInt("display", 0));
        textInfo.setDrawType(objIcon.optInt("draw_type", 0));
        textInfo.setGyro(objIcon.optString("gyro", "0"));
        textInfo.setDelayTimeStr(objIcon.optString("delay_time", "0"));
        textInfo.setAction(objIcon.optInt("action", 0));
        return textInfo;
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getDateformat() {
        return dateformat;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontFamily() {
        return fontFamily;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        // getNumValue ignores the flag, so the size resolves exactly as the one-argument form used
        // for widths does.
        return getNumValue(fontSize, false);
    }

    public String getFontSizeStr() {
        return fontSize;
    }

    public String getText() {
        // Only the DRAW_TYPE_WATCH_MAKER draw type runs the text through handleTextValue. Every
        // other draw type returns the stored string unchanged.
        return getDrawType() == DRAW_TYPE_WATCH_MAKER ? handleTextValue(text) : text;
    }

    public float getTransform() {
        // Resolved through handleStrValue on each call. fromJson's fallback for the string is "0".
        return handleStrValue(transform);
    }

    public String getTransformStr() {
        return transform;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    @Override
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontFamily(int fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Stores the decimal string, so setFontSize(14) leaves the same value fromJson stores for the
     * default size.
     */
    public void setFontSize(int fontSize) {
        setFontSizeStr(String.valueOf(fontSize));
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontSizeStr(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Delegates to the String overload with the decimal form of the int.
     */
    public void setTransform(int transform) {
        setTransform(String.valueOf(transform));
    }

    public void setTransform(String transform) {
        this.transform = transform;
    }

    @Override
    public String toString() {
        return "TextInfo{" +
                "x=" + x + "" +
                "',y=" + y + "" +
                "',alignment=" + alignment + "" +
                ", text='" + text + '\'' +
                ", italic=" + italic +
                ", bgColor='" + bgColor + '\'' +
                ", fontSize=" + fontSize +
                ", transform=" + transform +
                ", bold=" + bold +
                ", fontColor='" + fontColor + '\'' +
                ", fontFamily=" + fontFamily +
                ", fontName='" + fontName + '\'' +
                ", dateformat='" + dateformat + '\'' +
                '}';
    }
}
