/*
 * Catalogue entry for a downloadable watch face, built from JSON by fromJson or from an id alone.
 * The JSON keys differ from the field names: "name" fills title, "sourceurl" fills zipUrl and
 * "previewpicture" fills previewUrl.
 */
package com.norratix.wearaday.bean;

import org.json.JSONObject;

public class FaceInfo {
    int fileSize = 0;
    /**
     * Stays -1 only through the int constructor's path before setId; fromJson uses 0 when "id" is
     * missing.
     */
    public int id = -1;
    String iconUrl = null;
    String previewUrl = null;
    public String title = null;
    String zipUrl = null;

    /**
     * Used by fromJson, which replaces the null defaults with "" for any missing key.
     */
    private FaceInfo() {
    }

    /**
     * Leaves title and every URL null, unlike fromJson.
     */
    public FaceInfo(int faceId) {
        setId(faceId);
    }

    public static FaceInfo fromJson(JSONObject object) {
        FaceInfo faceInfo = new FaceInfo();
        faceInfo.id = object.optInt("id", 0);
        faceInfo.title = object.optString("name", "");
        faceInfo.zipUrl = object.optString("sourceurl", "");
        faceInfo.iconUrl = object.optString("icon", "");
        faceInfo.previewUrl = object.optString("previewpicture", "");
        faceInfo.fileSize = object.optInt("filesize", 0);
        return faceInfo;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getId() {
        return this.id;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getZipUrl() {
        return this.zipUrl;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
