/*
 * Holds one shape element of a layout as read from a JSON object. fromJson fills every field, many
 * through setters inherited from BaseInfo, and uses a fixed fallback for each missing key. Sizes
 * stay as strings until a numeric getter such as getWidth or getRadius passes them to getNumValue,
 * so a stored value can be text that is resolved again on each call. getRadius ties the shape-type
 * constants to the width.
 */
package com.norratix.wearaday.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class ShapeInfo extends BaseInfo {

    /**
     * Codes for shapeType. getRadius tests only CIRCLE and TRIANGLE, and fromJson's fallback of 0
     * makes an object with no shape_type key a CIRCLE.
     */
    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;
    public static final int PLOYGON = 2;
    public static final int LINE = 3;
    public static final int TRIANGLE = 4;
    public static final int SECOND_CIRCLE = 5;

    int strokeSize;
    String color;
    int shapeOpt;
    /**
     * Kept as raw text, like width and height, so getRadius can test for the literal forms "0" and
     * "(0)*0.625" before any conversion.
     */
    String radius;
    int shapeType;
    int sides;
    String width;
    String height;
    float startDegrees;
    float maxDegrees;
    boolean useCenter;


    /**
     * Each absent key takes the fallback in its opt call. An object holding only "id" yields width
     * and height "40", stroke 5, color #808080, 6 sides, max degree 360 and alignment 4, while x
     * and y fall back to empty strings.
     */
    public static ShapeInfo fromJson(JSONObject objIcon) {
        ShapeInfo shapeInfo = new ShapeInfo();
        shapeInfo.setId(objIcon.optInt("id", 0));
        shapeInfo.setType(objIcon.optString("type", "shape"));
        shapeInfo.setHeight(objIcon.optString("height", "40"));
        shapeInfo.setWidth(objIcon.optString("width", "40"));
        shapeInfo.setStrokeSize(objIcon.optInt("stroke_size", 5));
        shapeInfo.setColor(objIcon.optString("color", "#808080"));
        shapeInfo.setR(objIcon.optString("r", "0"));
        shapeInfo.setShapeOpt(objIcon.optInt("shape_opt", 0));
        shapeInfo.setOpacity(objIcon.optString("opacity", "100"));
        shapeInfo.setRadius(objIcon.optString("radius", "40"));
        shapeInfo.setShapeType(objIcon.optInt("shape_type", 0));
        shapeInfo.setX(objIcon.optString("x", ""));
        shapeInfo.setY(objIcon.optString("y", ""));
        shapeInfo.setSides(objIcon.optInt("sides", 6));
        shapeInfo.setLowPower(objIcon.optBoolean("low_power"));
        shapeInfo.setInterval(objIcon.optLong("interval", 1000));
        shapeInfo.setDisplay(objIcon.optInt("display", 0));
        // optDouble returns a double, widened from the float fallback, so it is narrowed back to
        // float for the setter.
        shapeInfo.setStartDegrees((float)objIcon.optDouble("start_degree", 0.0f));
        shapeInfo.setMaxDegrees((float)objIcon.optDouble("max_degree", 360.0f));
        shapeInfo.setUseCenter(objIcon.optBoolean("center", true));
        shapeInfo.setDrawType(objIcon.optInt("draw_type", 0));
        shapeInfo.setAlignment(objIcon.optInt("alignment", 4));
        shapeInfo.setGyro(objIcon.optString("gyro", "0"));
        shapeInfo.setDelayTimeStr(objIcon.optString("delay_time", "0"));

        shapeInfo.setAction(objIcon.optInt("action", 0));
        return shapeInfo;
    }

    private String put(String key, String value) {
        return "\"" + key + "\":\"" + value + "\",";
    }


    @Override
    public int getAlignment() {
        return alignment;
    }

    public String getColor() {
        // TextUtils.isEmpty is true for both null and "". A color that fromJson read as an empty
        // string therefore comes back as "#ff000000", and fromJson's own #808080 applies only when
        // the key is missing.
        return TextUtils.isEmpty(color) ? "#ff000000" : color;
    }

    public int getHeight() {
        // Converted from the stored string on every call, so a change through either height setter
        // shows up at once.
        return getNumValue(height);
    }

    public String getHeightStr() {
        return height;
    }

    public float getMaxDegrees() {
        return maxDegrees;
    }

    public int getRadius() {
        // The fallback needs both parts of the test. The radius text must be null, empty, "0" or
        // "(0)*0.625", and the type must be CIRCLE or TRIANGLE. The result is then half the width
        // by integer division, so a width resolving to 41 gives 20. Otherwise, including a SQUARE
        // with radius "0", the radius string itself is resolved.
        return (TextUtils.isEmpty(getRadiusStr()) || TextUtils.equals(getRadiusStr(), "0") || TextUtils.equals(getRadiusStr(), "(0)*0.625"))
                && (getShapeType() == CIRCLE || getShapeType() == TRIANGLE) ? getWidth() / 2 : getNumValue(radius);
    }

    public String getRadiusStr() {
        return radius;
    }

    public int getShapeOpt() {
        return shapeOpt;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getSides() {
        return sides;
    }

    public float getStartDegrees() {
        return startDegrees;
    }


    public int getStrokeSize() {
        return strokeSize;
    }

    public int getWidth() {
        return getNumValue(width);
    }

    public String getWidthStr() {
        return width;
    }

    public boolean isUseCenter() {
        return useCenter;
    }


    @Override
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Stores the decimal form, so setHeight(40) and setHeight("40") leave the same string.
     * setHeight(String) and setHeightStr assign the same field.
     */
    public void setHeight(int height) {
        setHeightStr(String.valueOf(height));
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHeightStr(String height) {
        this.height = height;
    }

    public void setMaxDegrees(float maxDegrees) {
        this.maxDegrees = maxDegrees;
    }

    public void setRadius(int radius) {
        setRadiusStr(String.valueOf(radius));
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setRadiusStr(String radius) {
        this.radius = radius;
    }

    public void setShapeOpt(int shapeOpt) {
        this.shapeOpt = shapeOpt;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setSides(int sides) {
        this.sides = sides;
    }

    public void setStartDegrees(float startDegrees) {
        this.startDegrees = startDegrees;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public void setUseCenter(boolean useCenter) {
        this.useCenter = useCenter;
    }

    public void setWidth(int width) {
        setWidthStr(String.valueOf(width));
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setWidthStr(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ShapeInfo{" +
                "strokeSize=" + strokeSize +
                ", color='" + color + '\'' +
                ", shapeOpt=" + shapeOpt +
                ", radius=" + radius +
                ", shapeType=" + shapeType +
                ", sides=" + sides +
                ", width=" + width +
                ", height=" + height +
                ", startDegrees=" + startDegrees +
                ", maxDegrees=" + maxDegrees +
                ", useCenter=" + useCenter +
                ", picId=" + picId +
                '}';
    }
}
