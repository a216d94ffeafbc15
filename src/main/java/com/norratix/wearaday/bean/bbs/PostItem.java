/*
 * Holds one forum post as public mutable fields and builds it from a JSON object. fromJSON copies
 * each key through the matching setter, so every parsed field ends up either the received value or
 * the same default the field declares: 0 for numbers and an empty string for text. The getters and
 * setters only read and write those fields, and nothing checks ranges or ties fields to each
 * other. isShowReply sits beside the parsed data and is never filled from JSON.
 */
package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

public class PostItem {

    /**
     * Pid, Fid, Tid and Parentid come from the lowercase keys pid, fid, tid and parentid. A
     * missing or non-numeric value leaves 0, so a parsed 0 cannot be told apart from an absent id.
     */
    public int Pid = 0;
    public int Fid = 0;
    public int Tid = 0;
    public int Parentid = 0;

    public int Layer = 0;
    public String Poster = "";
    public int Posterid = 0;

    public String Title = "";
    public String Postdatetime = "";

    /**
     * Message, QuoteContent and Needreplycontent keep the text exactly as received, since no
     * unescaping or markup handling happens in this class.
     */
    public String Message = "";
    public String Ip = "";

    public String Lastedit = "";
    /**
     * Invisible through Bbcodeoff hold the raw integers from JSON without validation, so any
     * integer can appear here, not only 0 or 1.
     */
    public int Invisible = 0;

    public int Usesig = 0;
    public int Htmlon = 0;
    public int Smileyoff = 0;

    public int Parseurloff = 0;
    public int Bbcodeoff = 0;

    public int Attachment = 0;
    public int Rate = 0;
    public int Ratetimes = 0;

    public String QuoteContent = "";
    public String Needreplycontent = "";
    public String Avatar = "";

    /**
     * Unlike the other text fields, key has no initializer. It stays null on an object made with
     * new or from a null JSON object. It becomes an empty string only when fromJSON parses a
     * non-null object that lacks a key entry.
     */
    public String key;
    /**
     * Not read from JSON. Only setIsShowReply changes it, so a freshly parsed post always starts
     * with false.
     */
    public boolean isShowReply = false;

    /**
     * A null argument is allowed and returns a post with all defaults instead of throwing. For a
     * non-null object, each optInt or optString call falls back to its default when the key is
     * missing or cannot be converted. For example, {"pid":"12","layer":"x"} gives Pid 12 and Layer
     * 0, because org.json converts numeric strings.
     */
    public static PostItem fromJSON(JSONObject json) {
        PostItem postItem = new PostItem();
        if (json != null) {
            postItem.setPid(json.optInt("pid", 0));
            postItem.setFid(json.optInt("fid", 0));
            postItem.setTid(json.optInt("tid", 0));
            postItem.setParentid(json.optInt("parentid", 0));
            postItem.setLayer(json.optInt("layer", 0));
            postItem.setPoster(json.optString("poster", ""));
            postItem.setPosterid(json.optInt("posterid", 0));
            postItem.setTitle(json.optString("title", ""));
            postItem.setPostdatetime(json.optString("postdatetime", ""));
            postItem.setMessage(json.optString("message", ""));
            postItem.setIp(json.optString("ip", ""));
            postItem.setLastedit(json.optString("lastedit", ""));
            postItem.setInvisible(json.optInt("invisible", 0));
            postItem.setUsesig(json.optInt("usesig", 0));
            postItem.setHtmlon(json.optInt("htmlon", 0));
            postItem.setSmileyoff(json.optInt("smileyoff", 0));
            postItem.setParseurloff(json.optInt("parseurloff", 0));
            postItem.setBbcodeoff(json.optInt("bbcodeoff", 0));
            postItem.setAttachment(json.optInt("attachment", 0));
            postItem.setRate(json.optInt("rate", 0));
            postItem.setRatetimes(json.optInt("ratetimes", 0));
            postItem.setQuoteContent(json.optString("quotecontent", ""));
            postItem.setNeedreplycontent(json.optString("needreplycontent", ""));
            postItem.setAvatar(json.optString("avatar", ""));
            postItem.setKey(json.optString("key", ""));
        }
        return postItem;
    }

    public int getAttachment() {
        return Attachment;
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getBbcodeoff() {
        return Bbcodeoff;
    }

    public int getFid() {
        return Fid;
    }

    public int getHtmlon() {
        return Htmlon;
    }

    public int getInvisible() {
        return Invisible;
    }

    public String getIp() {
        return Ip;
    }

    public String getKey() {
        return key;
    }

    public String getLastedit() {
        return Lastedit;
    }

    public int getLayer() {
        return Layer;
    }

    public String getMessage() {
        return Message;
    }

    public String getNeedreplycontent() {
        return Needreplycontent;
    }

    public int getParentid() {
        return Parentid;
    }

    public int getParseurloff() {
        return Parseurloff;
    }

    public int getPid() {
        return Pid;
    }

    public String getPostdatetime() {
        return Postdatetime;
    }

    public String getPoster() {
        return Poster;
    }

    public int getPosterid() {
        return Posterid;
    }

    public String getQuoteContent() {
        return QuoteContent;
    }

    public int getRate() {
        return Rate;
    }

    public int getRatetimes() {
        return Ratetimes;
    }

    public int getSmileyoff() {
        return Smileyoff;
    }

    public int getTid() {
        return Tid;
    }

    public String getTitle() {
        return Title;
    }

    public int getUsesig() {
        return Usesig;
    }

    /**
     * The getter is named isShowReply while the setter is setIsShowReply. Both touch the same
     * field.
     */
    public boolean isShowReply() {
        return isShowReply;
    }

    public void setAttachment(int attachment) {
        Attachment = attachment;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setBbcodeoff(int bbcodeoff) {
        Bbcodeoff = bbcodeoff;
    }

    public void setFid(int fid) {
        Fid = fid;
    }

    public void setHtmlon(int htmlon) {
        Htmlon = htmlon;
    }

    public void setInvisible(int invisible) {
        Invisible = invisible;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public void setIsShowReply(boolean isShowReply) {
        this.isShowReply = isShowReply;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastedit(String lastedit) {
        Lastedit = lastedit;
    }

    public void setLayer(int layer) {
        Layer = layer;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setNeedreplycontent(String needreplycontent) {
        Needreplycontent = needreplycontent;
    }

    public void setParentid(int parentid) {
        Parentid = parentid;
    }

    public void setParseurloff(int parseurloff) {
        Parseurloff = parseurloff;
    }

    public void setPid(int pid) {
        Pid = pid;
    }

    public void setPostdatetime(String postdatetime) {
        Postdatetime = postdatetime;
    }

    public void setPoster(String poster) {
        Poster = poster;
    }

    public void setPosterid(int posterid) {
        Posterid = posterid;
    }

    public void setQuoteContent(String quoteContent) {
        QuoteContent = quoteContent;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public void setRatetimes(int ratetimes) {
        Ratetimes = ratetimes;
    }

    public void setSmileyoff(int smileyoff) {
        Smileyoff = smileyoff;
    }

    public void setTid(int tid) {
        Tid = tid;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUsesig(int usesig) {
        Usesig = usesig;
    }

}
