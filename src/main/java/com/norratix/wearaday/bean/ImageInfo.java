/*
 * Describes an image element of a layout, built from a JSONObject by fromJson. Width and height
 * are kept as strings, and the common fields are inherited from BaseInfo. It can also cycle
 * through a list of picture names: fromJson fills picList from a backtick-separated string, and
 * each getNextPicName call finds currentPic in that list and moves to the entry after it, wrapping
 * around. currentPic and picList are the state those calls share.
 */
package com.norratix.wearaday.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ImageInfo extends BaseInfo {

    String width;
    String height;

    @Override
    public int getAlignment() {
        return alignment;
    }

    public int getClockWise() {
        return clockWise;
    }

    public String getCurrentPic() {
        return currentPic;
    }

    public void setCurrentPic(String currentPic) {
        this.currentPic = currentPic;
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


    public String getHeightStr() {
        return height;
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

    public boolean isFacer() {
        return facer;
    }

    public boolean isZoom() {
        return isZoom;
    }

    String r;
    String hash;//图片的hash值
    int fromRegion;//开始的范围
    int toRegino;//结束的范围
    int clockWise;//旋转的方向
    String definition = "";
    boolean facer;
    String imgPicker = "";
    boolean isZoom = true;
    /**
     * resource and picList start empty. Their getters and setters hand them out and replace them
     * by reference.
     */
    HashMap<String, Integer> resource = new HashMap<>();
    ArrayList<String> picList = new ArrayList<>();

    /**
     * Missing keys fall back to defaults: 320 for width and height, 1000 for interval, zoom on,
     * and 0 for alignment and display.
     */
    public static ImageInfo fromJson(JSONObject json) {
        ImageInfo info = new ImageInfo();
        info.setId(json.optInt("id", 0));
        info.setHash(json.optString("hash", ""));
        info.setAlignment(json.optInt("alignment", 0));
        info.setHeight(json.optString("height", "320"));
        info.setWidth(json.optString("width", "320"));
        info.setR(json.optString("r", "0"));
        info.setOpacity(json.optString("opacity", "100"));
        info.setType(json.optString("type", "image"));
        info.setX(json.optString("x", ""));
        info.setY(json.optString("y", ""));
        info.setLowPower(json.optBoolean("low_power", false));
        info.setFromRegion(json.optInt("from", 0));
        info.setToRegino(json.optInt("to", 0));
        info.setClockWise(json.optInt("clockwise", 1));
        info.setFacer(json.optBoolean("facer", false));
        info.setInterval(json.optLong("interval", 1000L));
        info.setDefinition(json.optString("definition", ""));
        info.setImgPicker(json.optString("img_picker", ""));
        info.setIsZoom(json.optBoolean("zoom", true));
        // display is read as an int here, unlike ImageCondInfo, which translates a string.
        info.setDisplay(json.optInt("display", 0));
        info.setDrawType(json.optInt("draw_type", 0));
        // The return value of setPicListDate is not used; only its effect on picList matters.
        info.setPicListDate(json.optString("pic_list",""),"`");
        info.setGyro(json.optString("gyro","0"));
        info.setDelayTimeStr(json.optString("delay_time","0"));
        info.setAction(json.optInt("action",0));

        return info;
    }

    /**
     * Appends to the existing picList rather than replacing it, and only when str contains sep.
     * For example, "a`b" adds a and b, while a single name "a" adds nothing and returns null.
     * split drops trailing empty strings, so "a`" adds only a.
     */
    private ArrayList<String> setPicListDate(String str, String sep) {
        if (TextUtils.isEmpty(str) || !str.contains(sep)) {
            return null;
        }
        String[] list = str.split(sep);
        for (int i = 0; i < list.length; i++) {
            picList.add(list[i]);
        }
        return picList;
    }
    @Override
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setClockWise(int clockWise) {
        this.clockWise = clockWise;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDefinition() {
        return definition;
    }

    public void setFacer(boolean facer) {
        this.facer = facer;
    }

    public void setFromRegion(int fromRegion) {
        this.fromRegion = fromRegion;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHeight(int height) {
        setHeightStr(String.valueOf(height));
    }

    public void setHeight(String height) {
        this.height = height;
    }
    public void setHeightStr(String height) {
        this.height = height;
    }

    public String getImgPicker() {
        return imgPicker;
    }

    public void setImgPicker(String imgPicker) {
        this.imgPicker = imgPicker;
    }

    public void setIsZoom(boolean isZoom) {
        this.isZoom = isZoom;
    }

    public HashMap<String, Integer> getResource() {
        return resource;
    }

    public void setResource(HashMap<String, Integer> resource) {
        this.resource = resource;
    }

    public void setToRegino(int toRegino) {
        this.toRegino = toRegino;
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

    /**
     * Empty until the first getNextPicName call picks a name.
     */
    private String currentPic = "";

    // index after the last entry equal to pic, wrapping to 0
    public int getNextIndexByName(String pic) {
        // Stays 0 when pic is empty or matches no entry, so an unknown name restarts the cycle at
        // the first picture.
        int next = 0;
        if (!TextUtils.isEmpty(pic)) {
            int length = picList.size();
            // The loop does not stop at a match, so with duplicates the last match decides. For
            // [a, b, a] and pic a, next becomes 1 and then 3, which wraps to 0.
            for (int i = 0; i < length; i++) {

                if (TextUtils.equals(picList.get(i), pic)) {
                    next = i + 1;
                    if (next >= length) {
                        next = 0;
                    }
                }
            }
        }
        return next;
    }

    /**
     * With picList [a, b, c] and currentPic "", successive calls return a, b, c and then a again.
     * With an empty list, currentPic is returned unchanged.
     */
    public String getNextPicName() {
        int next = getNextIndexByName(getCurrentPic());
        int size = picList.size();
        if (size > next) {
            currentPic = picList.get(next);
        }

        return currentPic;
    }

    /**
     * Replaces the list reference, so later changes made by the caller show through. The cycle
     * position held in currentPic is kept.
     */
    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }


    public ArrayList<String> getPicList() {
        return picList;
    }


    @Override
    public String toString() {
        return "ImageInfo{" +
                "alignment=" + alignment +
                ", width=" + width +
                ", height=" + height +
                ", r='" + r + '\'' +
                ", hash='" + hash + '\'' +
                ", fromRegion=" + fromRegion +
                ", toRegino=" + toRegino +
                ", clockWise=" + clockWise +
                ", facer=" + facer +
                ", definition='" + definition + '\'' +
                ", imgPicker='" + imgPicker + '\'' +
                ", isZoom=" + isZoom +
                '}';
    }
}
