/*
 * Represents a private message between two users and converts it to and from JSON. Two parsers
 * handle two key spellings. fromJSON hands the object to Gson, which maps the lowercase keys named
 * in the @SerializedName annotations, while fromLetterJSON reads capitalised keys by hand through
 * the setters. toJsonString writes a subset of the fields back out under the lowercase keys, and
 * equals treats letters with the same Id as one letter.
 */
package com.norratix.wearaday.bean.bbs;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Every field is an int or a String, which lets the whole object go through Java serialization.
 */
public class PrivateLetter implements Serializable {
    @SerializedName("id")
    private int Id;
    @SerializedName("senduserip")
    private String SendUserIP;
    @SerializedName("datetime")
    private String DateTime;
    @SerializedName("sendmessage")
    private String SendMessage;
    @SerializedName("sendheadpic")
    private String SendHeadPic;
    @SerializedName("sendnickname")
    private String SendNickName;
    @SerializedName("receiveheadpic")
    private String ReceiveHeadPic;
    @SerializedName("receivenickname")
    private String ReceiveNickName;
    @SerializedName("status")
    private int Status;
    @SerializedName("senduserid")
    private int SendUserId;
    @SerializedName("receiveuserid")
    private int ReceiveUserId;

    /**
     * The argument must be non-null, because toString is called on it. Keys absent from the JSON
     * leave ints at 0 and Strings at null. fromLetterJSON differs here: it fills missing text with
     * an empty string.
     */
    public static PrivateLetter fromJSON(JSONObject json) {
        Gson gson = new Gson();

        return gson.fromJson(json.toString(), PrivateLetter.class);
    }


    /**
     * Accepts null and then returns a letter with every field at its Java default, 0 or null. Keys
     * are matched case-sensitively, so an object using the lowercase keys that fromJSON reads
     * yields only 0s and empty strings here.
     */
    public static PrivateLetter fromLetterJSON(JSONObject json) {
        PrivateLetter letter = new PrivateLetter();
        if (json != null) {
            letter.setId(json.optInt("Id", 0));
            letter.setStatus(json.optInt("Status", 0));
            letter.setSendUserId(json.optInt("SendUserId", 0));
            letter.setReceiveUserId(json.optInt("ReceiveUserId", 0));
            letter.setSendUserIP(json.optString("SendUserIP", ""));
            letter.setDateTime(json.optString("DateTime", ""));
            letter.setSendMessage(json.optString("SendMessage", ""));
            letter.setSendHeadPic(json.optString("SendHeadPic", ""));
            letter.setSendNickName(json.optString("SendNickName", ""));
            letter.setReceiveHeadPic(json.optString("ReceiveHeadPic", ""));
            letter.setReceiveNickName(json.optString("ReceiveNickName", ""));
        }
        return letter;
    }

    /**
     * Builds one member followed by a comma. Only the value is escaped by JSONObject.quote, so the
     * key must already be valid JSON text. For example, put("senduserid", "7") gives
     * "senduserid":"7", with the number written as a quoted string.
     */
    private String put(String key, String value) {
        return "\"" + key + "\":" + JSONObject.quote(value) + ",";
    }

    @Override
    public boolean equals(Object o) {
        // Any two letters with equal Id compare equal, whatever their other fields hold. Letters
        // with different Ids are equal only when they are the same instance.
        if (o instanceof PrivateLetter) {
            if (((PrivateLetter) o).getId() == getId()) {
                return true;
            }
        }
        return super.equals(o);
    }

    public String getDateTime() {
        return DateTime;
    }

    public int getId() {
        return Id;
    }

    public String getReceiveHeadPic() {
        return ReceiveHeadPic;
    }

    public String getReceiveNickName() {
        return ReceiveNickName;
    }

    public int getReceiveUserId() {
        return ReceiveUserId;
    }

    public String getSendHeadPic() {
        return SendHeadPic;
    }

    public String getSendMessage() {
        return SendMessage;
    }

    public String getSendNickName() {
        return SendNickName;
    }

    public String getSendUserIP() {
        return SendUserIP;
    }

    public int getSendUserId() {
        return SendUserId;
    }

    public int getStatus() {
        return Status;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setReceiveHeadPic(String receiveHeadPic) {
        ReceiveHeadPic = receiveHeadPic;
    }

    public void setReceiveNickName(String receiveNickName) {
        ReceiveNickName = receiveNickName;
    }

    public void setReceiveUserId(int receiveUserId) {
        ReceiveUserId = receiveUserId;
    }

    public void setSendHeadPic(String sendHeadPic) {
        SendHeadPic = sendHeadPic;
    }

    public void setSendMessage(String sendMessage) {
        SendMessage = sendMessage;
    }

    public void setSendNickName(String sendNickName) {
        SendNickName = sendNickName;
    }

    public void setSendUserIP(String sendUserIP) {
        SendUserIP = sendUserIP;
    }

    public void setSendUserId(int sendUserId) {
        SendUserId = sendUserId;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Id, Status and SendUserIP are not written. Each value is first concatenated with an empty
     * string, so a null field comes out as the quoted text "null" rather than JSON null, and both
     * user ids become quoted strings. sendmessage goes last and bypasses put, which keeps the
     * object from ending in a trailing comma.
     */
    public String toJsonString() {
        StringBuffer json = new StringBuffer();
        json.append("{");
        json.append(put("senduserid", SendUserId + ""));
        json.append(put("receiveuserid", ReceiveUserId + ""));
        json.append(put("sendheadpic", SendHeadPic + ""));
        json.append(put("sendnickname", SendNickName + ""));
        json.append(put("receiveheadpic", ReceiveHeadPic + ""));
        json.append(put("receivenickname", ReceiveNickName + ""));
        json.append(put("datetime", DateTime + ""));
        json.append("\"sendmessage\":" + JSONObject.quote(SendMessage + ""));
        json.append("}");
        return json.toString();
    }

    /**
     * Lists every field, including the three that toJsonString leaves out.
     */
    @Override
    public String toString() {
        return "PrivateLetter{" +
                "Id=" + Id +
                ", SendUserIP='" + SendUserIP + '\'' +
                ", DateTime='" + DateTime + '\'' +
                ", SendMessage='" + SendMessage + '\'' +
                ", SendHeadPic='" + SendHeadPic + '\'' +
                ", SendNickName='" + SendNickName + '\'' +
                ", ReceiveHeadPic='" + ReceiveHeadPic + '\'' +
                ", ReceiveNickName='" + ReceiveNickName + '\'' +
                ", Status=" + Status +
                ", SendUserId=" + SendUserId +
                ", ReceiveUserId=" + ReceiveUserId +
                '}';
    }
}
