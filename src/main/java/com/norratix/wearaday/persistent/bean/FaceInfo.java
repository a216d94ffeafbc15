/*
 * Describes one watch face entry, filled either by Gson from server JSON or through its setters.
 * Gson maps JSON keys by field name, with @SerializedName renaming icon, previewpicture,
 * sourceurl, englishname and facertype. fromJson then flags the result as uploaded. id, title and
 * type come from BaseItem and are exposed through overrides here, and equality is by id alone. The
 * constants are plain int codes for shape and for download state.
 */
package com.norratix.wearaday.persistent.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FaceInfo extends BaseItem {
    private static final String TAG = "com.norratix.wearaday";
    /**
     * Shape codes held in the shape field, which JSON fills from facertype.
     */
    public final static int RECT_SHAPE = 0x1;
    public final static int ROUND_SHAPE = 0x2;
    /**
     * Download-state codes; nothing in this class assigns them, so callers decide which field
     * carries them.
     */
    public final static int FACE_DOWNLOAD = 0x1;
    public final static int FACE_DOWNLOADING = 0x2;
    public final static int FACE_PENDING = 0x3;
    public final static int FACE_COMPLETED = 0x4;
    /**
     * describe and guidKey have no accessors; they are filled only by Gson from keys of the same
     * name and are printed by toString.
     */
    private String describe = null;
    @SerializedName("icon")
    public String iconUrl = null;
    @SerializedName("previewpicture")
    public String previewUrl = null;
    private String guidKey = null;
    @SerializedName("sourceurl")
    String zipUrl = null;
    int filesize = 0;
    int categoryid;
    int favoriteCategoryId;
    boolean isLocal = false;
    /**
     * ressourceFrom and curProgress start at 0, and only their setters or a JSON key of the same
     * name change them.
     */
    int ressourceFrom = 0;
    int curProgress = 0;
    boolean isDownload = false;
    @SerializedName("englishname")
    String englishName;
    @SerializedName("facertype")
    public int shape = FaceInfo.ROUND_SHAPE;
    private boolean isUpload;
    private String fileName;
    private int consumptionstate;
    private int downloadcount;
    private String createtime;
    private int faceStatus;

    /**
     * Sets only the inherited id, which is all equals compares, so such an instance can serve as a
     * lookup key against full entries.
     */
    public FaceInfo(int id) {
        setId(id);
    }

    public FaceInfo() {
    }
    /**
     * Converts the JSONObject to its string form and parses that with Gson. Every face built here
     * reports isUpload true whatever the JSON says, and a value of the wrong type for a field
     * makes Gson throw.
     */
    public static FaceInfo fromJson(JSONObject js) {
        Gson gson = new Gson();
        FaceInfo faceInfo = gson.fromJson(js.toString(), FaceInfo.class);
        faceInfo.setIsUpload(true);
        return faceInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FaceInfo) {
            FaceInfo curInfo = (FaceInfo) o;
            return id == curInfo.getId();
        }
        return false;
    }

    public int getCategoryId() {
        return categoryid;
    }

    public int getConsumptionState() {
        return consumptionstate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getCurProgress() {
        return curProgress;
    }

    public int getDownloadCount() {
        return downloadcount;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public int getFavoriteCategoryId() {
        return favoriteCategoryId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return filesize;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getRessourceFrom() {
        return ressourceFrom;
    }

    public int getShape() {
        return shape;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setCategoryId(int categoryid) {
        this.categoryid = categoryid;
    }

    public void setConsumptionState(int consumptionstate) {
        this.consumptionstate = consumptionstate;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setDownloadCount(int downloadcount) {
        this.downloadcount = downloadcount;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setFaceStatus(int faceStatus) {
        this.faceStatus = faceStatus;
    }

    public void setFavoriteCategoryId(int favoriteCategoryId) {
        this.favoriteCategoryId = favoriteCategoryId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int filesize) {
        this.filesize = filesize;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * fromJson sets this to true; faces built through the constructors start with false.
     */
    public void setIsUpload(boolean upload) {
        isUpload = upload;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    @Override
    public String toString() {
        return "FaceInfo{" +
                "describe='" + describe + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", guidKey='" + guidKey + '\'' +
                ", zipUrl='" + zipUrl + '\'' +
                ", filesize=" + filesize +
                ", categoryid=" + categoryid +
                ", favoriteCategoryId=" + favoriteCategoryId +
                ", isLocal=" + isLocal +
                ", ressourceFrom=" + ressourceFrom +
                ", curProgress=" + curProgress +
                ", isDownload=" + isDownload +
                ", englishName='" + englishName + '\'' +
                ", shape=" + shape +
                ", isUpload=" + isUpload +
                ", fileName='" + fileName + '\'' +
                ", consumptionstate=" + consumptionstate +
                ", downloadcount=" + downloadcount +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
