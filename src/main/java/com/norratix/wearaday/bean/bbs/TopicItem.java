/*
 * Holds one forum topic and builds it from a JSON object with lowercase keys. fromJSON pushes
 * every key through its setter and replaces missing text with empty strings. As a result, a parsed
 * topic has no null text fields, while one made with new starts with nulls. The accessors only
 * read and write fields. equals identifies topics by Tid alone, which lets collections treat two
 * copies of the same topic as one.
 */
package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

public class TopicItem {
    /**
     * Tid is the only field equals compares. Changing it after the item is placed in a collection
     * changes which items it matches.
     */
    public int Tid = 0;
    public int Fid = 0;
    public int Iconid = 0;
    public int Typeid = 0;
    public int Readperm = 0;
    public int Price = 0;
    /**
     * Text fields start as null on a topic made with new. fromJSON overwrites them with empty
     * strings when their keys are missing.
     */
    public String Poster = null;
    public int Posterid = 0;
    public String Title = null;
    public int Attention = 0;
    public String Postdatetime = null;
    public String Lastpost = null;
    public int Lastpostid = 0;
    public String Lastposter = null;
    public int Lastposterid = 0;
    /**
     * Counters such as Views and Replies are stored as received. A missing or non-numeric value
     * reads as 0.
     */
    public int Views = 0;
    public int Replies = 0;
    public int Displayorder = 0;
    /**
     * Highlight is kept as raw text, and nothing in this class parses it.
     */
    public String Highlight = null;
    public int Digest = 0;
    public int Rate = 0;
    public int Hide = 0;
    public int Attachment = 0;
    public int Moderated = 0;
    public int Closed = 0;
    public int Magic = 0;
    public int Identify = 0;
    public int Special = 0;
    /**
     * Filled from the key sumary, so renaming the field means keeping fromJSON's key in step.
     */
    public String Sumary = null;
    public String LogoUrl = null;
    public String Key = null;
    public String OriginalUrl = null;
    /**
     * The three flags come from isedited, isrecommend and iscream. optBoolean also accepts the
     * strings true or false, and anything else reads as false.
     */
    public boolean IsEdited = false;
    public boolean IsRecommend = false;
    public boolean IsCream = false;
    /**
     * Filled from the key avatar rather than a key of its own name, and it has no initializer.
     */
    public String userIconUrl;

    /**
     * json must be non-null. Unlike PostItem.fromJSON there is no null check, so a null argument
     * throws before any field is set. Each missing or unconvertible key falls back to 0, an empty
     * string or false. For example, {"tid":"5"} gives Tid 5, every other number 0 and every text
     * field empty.
     */
    public static TopicItem fromJSON(JSONObject json) {
        TopicItem topicItem = new TopicItem();
        topicItem.setTid(json.optInt("tid", 0));
        topicItem.setFid(json.optInt("fid", 0));
        topicItem.setIconid(json.optInt("iconid", 0));
        topicItem.setTypeid(json.optInt("typeid", 0));
        topicItem.setReadperm(json.optInt("readperm", 0));
        topicItem.setPrice(json.optInt("price", 0));
        topicItem.setPoster(json.optString("poster", ""));
        topicItem.setPosterid(json.optInt("posterid", 0));
        topicItem.setTitle(json.optString("title", ""));
        topicItem.setAttention(json.optInt("attention", 0));
        topicItem.setPostdatetime(json.optString("postdatetime", ""));
        topicItem.setLastpost(json.optString("lastpost", ""));
        topicItem.setLastpostid(json.optInt("lastpostid", 0));
        // The last-post fields are read independently of Postdatetime, Poster and Posterid, and
        // nothing here keeps the two groups consistent.
        topicItem.setLastposter(json.optString("lastposter", ""));
        topicItem.setLastposterid(json.optInt("lastposterid", 0));
        topicItem.setViews(json.optInt("views", 0));
        topicItem.setReplies(json.optInt("replies", 0));
        topicItem.setDisplayorder(json.optInt("displayorder", 0));
        topicItem.setHighlight(json.optString("highlight", ""));
        topicItem.setDigest(json.optInt("digest", 0));
        topicItem.setRate(json.optInt("rate", 0));
        topicItem.setHide(json.optInt("hide", 0));
        topicItem.setAttachment(json.optInt("attachment", 0));
        topicItem.setModerated(json.optInt("moderated", 0));
        topicItem.setClosed(json.optInt("closed", 0));
        topicItem.setMagic(json.optInt("magic", 0));
        topicItem.setIdentify(json.optInt("identify", 0));
        topicItem.setSpecial(json.optInt("special", 0));
        topicItem.setSumary(json.optString("sumary", ""));
        topicItem.setLogoUrl(json.optString("logourl", ""));
        topicItem.setKey(json.optString("key", ""));
        topicItem.setOriginalUrl(json.optString("originalurl", ""));
        // The flag setters drop the Is prefix: setEdited, setRecommend and setCream write
        // IsEdited, IsRecommend and IsCream.
        topicItem.setEdited(json.optBoolean("isedited", false));
        topicItem.setRecommend(json.optBoolean("isrecommend", false));
        topicItem.setCream(json.optBoolean("iscream", false));
        topicItem.setUserIconUrl(json.optString("avatar", ""));
        return topicItem;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on Tid, so two topics with Tid 42 are equal even when their titles
        // or counters differ. When the Tids differ, the result falls back to identity.
        if (o instanceof TopicItem) {
            if (((TopicItem) o).getTid() == getTid()) {
                return true;
            }
        }

        return super.equals(o);
    }

    public int getAttachment() {
        return Attachment;
    }

    public int getAttention() {
        return Attention;
    }

    public int getClosed() {
        return Closed;
    }

    public int getDigest() {
        return Digest;
    }

    public int getDisplayorder() {
        return Displayorder;
    }

    public int getFid() {
        return Fid;
    }

    public int getHide() {
        return Hide;
    }

    public String getHighlight() {
        return Highlight;
    }

    public int getIconid() {
        return Iconid;
    }

    public int getIdentify() {
        return Identify;
    }

    public String getKey() {
        return Key;
    }

    public String getLastpost() {
        return Lastpost;
    }

    public String getLastposter() {
        return Lastposter;
    }

    public int getLastposterid() {
        return Lastposterid;
    }

    public int getLastpostid() {
        return Lastpostid;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getMagic() {
        return Magic;
    }

    public int getModerated() {
        return Moderated;
    }

    public String getOriginalUrl() {
        return OriginalUrl;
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

    public int getPrice() {
        return Price;
    }

    public int getRate() {
        return Rate;
    }

    public int getReadperm() {
        return Readperm;
    }

    public int getReplies() {
        return Replies;
    }

    public int getSpecial() {
        return Special;
    }

    public String getSumary() {
        return Sumary;
    }

    public int getTid() {
        return Tid;
    }

    public String getTitle() {
        return Title;
    }

    public int getTypeid() {
        return Typeid;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public int getViews() {
        return Views;
    }

    public boolean isCream() {
        return IsCream;
    }

    public boolean isEdited() {
        return IsEdited;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setAttachment(int attachment) {
        Attachment = attachment;
    }

    public void setAttention(int attention) {
        Attention = attention;
    }

    public void setClosed(int closed) {
        Closed = closed;
    }

    public void setCream(boolean cream) {
        IsCream = cream;
    }

    public void setDigest(int digest) {
        Digest = digest;
    }

    public void setDisplayorder(int displayorder) {
        Displayorder = displayorder;
    }

    public void setEdited(boolean edited) {
        IsEdited = edited;
    }

    public void setFid(int fid) {
        Fid = fid;
    }

    public void setHide(int hide) {
        Hide = hide;
    }

    public void setHighlight(String highlight) {
        Highlight = highlight;
    }

    public void setIconid(int iconid) {
        Iconid = iconid;
    }

    public void setIdentify(int identify) {
        Identify = identify;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setLastpost(String lastpost) {
        Lastpost = lastpost;
    }

    public void setLastposter(String lastposter) {
        Lastposter = lastposter;
    }

    public void setLastposterid(int lastposterid) {
        Lastposterid = lastposterid;
    }

    public void setLastpostid(int lastpostid) {
        Lastpostid = lastpostid;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setMagic(int magic) {
        Magic = magic;
    }

    public void setModerated(int moderated) {
        Moderated = moderated;
    }

    public void setOriginalUrl(String originalUrl) {
        OriginalUrl = originalUrl;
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

    public void setPrice(int price) {
        Price = price;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public void setReadperm(int readperm) {
        Readperm = readperm;
    }

    public void setRecommend(boolean recommend) {
        IsRecommend = recommend;
    }

    public void setReplies(int replies) {
        Replies = replies;
    }

    public void setSpecial(int special) {
        Special = special;
    }

    public void setSumary(String sumary) {
        Sumary = sumary;
    }

    public void setTid(int tid) {
        Tid = tid;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTypeid(int typeid) {
        Typeid = typeid;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public void setViews(int views) {
        Views = views;
    }
}
