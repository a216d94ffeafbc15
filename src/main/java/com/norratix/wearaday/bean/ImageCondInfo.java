/*
 * Describes a conditional image element of a layout, built from a JSONObject by fromJson. The
 * common fields, such as id, position, opacity, type and display, live in BaseInfo. This class
 * adds a size, a hash, a from/to range, a direction, a draw type, and the condition grid and
 * expression. Width and height are kept as raw strings and are turned into ints only when read
 * through getWidth and getHeight.
 */
package com.norratix.wearaday.bean;

import org.json.JSONObject;

public class ImageCondInfo extends BaseInfo {

    /**
     * Width and height stay strings, so a value read from JSON is kept exactly as given, and
     * getWidthStr and getHeightStr return it unchanged.
     */
    String width;
    String height;
    String r;
    int drawType;//图片还是文本的引用
    String hash;//图片的hash值
    int fromRegion;//开始的范围
    int toRegino;//结束的范围
    int clockWise;//旋转的方向
    String imgGrid;// 条件文件的选择
    String expression;// 表达式

    /**
     * Every key is read with an opt method, so an absent key falls back to the default shown
     * instead of throwing. The caller must pass a non-null object.
     */
    public static ImageCondInfo fromJson(JSONObject jsonObject) {
        ImageCondInfo info = new ImageCondInfo();
        info.setId(jsonObject.optInt("id", 0));
        info.setHash(jsonObject.optString("hash", ""));
        // Alignment defaults to 4 here, and a missing width or height becomes "40".
        info.setAlignment(jsonObject.optInt("alignment", 4));
        info.setWidth(jsonObject.optString("width", "40"));
        info.setHeight(jsonObject.optString("height", "40"));
        info.setX(jsonObject.optString("x", ""));
        info.setY(jsonObject.optString("y", ""));
        info.setR(jsonObject.optString("r", "0"));
        info.setOpacity(jsonObject.optString("opacity", "100"));
        info.setType(jsonObject.optString("type", "image_cond"));
        info.setLowPower(jsonObject.optBoolean("low_power", false));
        // The JSON keys "from", "to", "cond_grid" and "cond_value" feed fromRegion, toRegino,
        // imgGrid and expression respectively.
        info.setFromRegion(jsonObject.optInt("from", 0));
        info.setToRegino(jsonObject.optInt("to", 0));
        info.setClockWise(jsonObject.optInt("clockwise", 1));
        info.setDrawType(jsonObject.optInt("draw_type", 0));
        info.setImgGrid(jsonObject.optString("cond_grid", ""));
        info.setExpression(jsonObject.optString("cond_value", ""));
        // display arrives as a string, with a default of "bd", and BaseInfo.getTranslatedDisplay
        // converts it before it is stored.
        info.setDisplay(BaseInfo.getTranslatedDisplay(jsonObject.optString("display", "bd")));
        info.setGyro(jsonObject.optString("gyro", "0"));
        info.setDelayTimeStr(jsonObject.optString("delay_time", "0"));
        info.setAction(jsonObject.optInt("action", 0));
        return info;
    }


    @Override
    public int getAlignment() {
        return alignment;
    }

    public int getClockWise() {
        return clockWise;
    }

    @Override
    public int getDrawType() {
        return drawType;
    }

    public String getExpression() {
        return expression;
    }

    public int getFromRegion() {
        return fromRegion;
    }

    public String getHash() {
        return hash;
    }

    public int getHeight() {
        return getNumValue(height);
    }

    public  String getHeightStr() {
        return height;
    }

    public String getImgGrid() {
        return imgGrid;
    }

    public int getToRegino() {
        return toRegino;
    }

    public int getWidth() {
        return getNumValue(width);
    }

    public String getWidthStr() {
        return width;
    }

    @Override
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setClockWise(int clockWise) {
        this.clockWise = clockWise;
    }

    @Override
    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setFromRegion(int fromRegion) {
        this.fromRegion = fromRegion;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * The int overloads store the decimal text, so setHeight(40) makes getHeightStr return "40".
     */
    public void setHeight(int height) {
        setHeight(String.valueOf(height));
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHeightStr(String height) {
        this.height = height;
    }
    public void setImgGrid(String imgGrid) {
        this.imgGrid = imgGrid;
    }

    public void setToRegino(int toRegino) {
        this.toRegino = toRegino;
    }

    public void setWidth(int width) {

        setWidth(String.valueOf(width));
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setWidthStr(String width) {
        this.width = width;
    }
}
