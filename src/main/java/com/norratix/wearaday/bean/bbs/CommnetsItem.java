/*
 * Maps one comment record from a JSON object onto thirty public fields. Ids, flags and counters
 * are ints, and poster, text and date values are strings. PostDetailItem.fromJson wraps one of
 * these for each entry of a comment array. The fields are public and also have plain getters and
 * setters, so both paths read and write the same state, with no checks. The class has no equals
 * override, so when PostDetailItem compares two comments it compares object identity.
 */
package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

public class CommnetsItem {

	/**
	 * Each field name is a capitalised form of the lower-case key read in fromJSON, with two
	 * exceptions. Credites reads "credits" and Extcreditsl reads "extcredits1". Keep these key
	 * strings when renaming fields, or parsing will silently fall back to defaults.
	 */
	public int Pid = 0;
	public int Fid = 0;
	public int Tid = 0;
	public int Parentid = 0;
	public int Layer = 0;
	public String Poster = null;
	public int Posterid = 0;
	public String Title = null;
	public String Postdatetime = null;
	public String Message = null;
	public String Ip = null;
	public String Lastedit = null;
	/**
	 * Invisible through Bbcodeoff are stored as raw ints. Nothing here turns them into booleans,
	 * so callers must compare the numbers themselves.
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
	/**
	 * QuoteContent is kept exactly as received; this class does no parsing or trimming of quoted
	 * text.
	 */
	public String QuoteContent = null;
	public int Credites = 0;
	public int Extcreditsl = 0;
	public String Avatar = null;
	public String Medal = null;
	public int Adminid = 0;
	public int Groupid = 0;
	public String Joindate = null;
	public int Level = 0;

	/**
	 * The object must be non-null, or the first optInt call throws NullPointerException. A missing
	 * int key gives 0 and a missing string key gives an empty string, so parsed strings are empty
	 * rather than null even though the field initialisers are null. Example:
	 * {"pid":12,"message":"hi"} yields Pid 12, Message "hi", Title "" and Level 0.
	 */
	public static CommnetsItem fromJSON(JSONObject obj) {
		CommnetsItem item = new CommnetsItem();
		item.Pid = obj.optInt("pid", 0);
		item.Fid = obj.optInt("fid", 0);
		item.Tid = obj.optInt("tid", 0);
		item.Parentid = obj.optInt("parentid", 0);
		item.Layer = obj.optInt("layer", 0);
		item.Poster = obj.optString("poster", "");
		item.Posterid = obj.optInt("posterid", 0);
		item.Title = obj.optString("title", "");
		item.Postdatetime = obj.optString("postdatetime", "");
		item.Message = obj.optString("message", "");
		item.Ip = obj.optString("ip", "");
		item.Lastedit = obj.optString("lastedit", "");
		item.Invisible = obj.optInt("invisible", 0);
		item.Usesig = obj.optInt("usesig", 0);
		item.Htmlon = obj.optInt("htmlon", 0);
		item.Smileyoff = obj.optInt("smileyoff", 0);
		item.Parseurloff = obj.optInt("parseurloff", 0);
		item.Bbcodeoff = obj.optInt("bbcodeoff", 0);
		item.Attachment = obj.optInt("attachment", 0);
		item.Rate = obj.optInt("rate", 0);
		item.Ratetimes = obj.optInt("ratetimes", 0);
		item.QuoteContent = obj.optString("quotecontent", "");
		item.Credites = obj.optInt("credits", 0);
		item.Extcreditsl = obj.optInt("extcredits1", 0);
		item.Avatar = obj.optString("avatar", "");
		// Adminid is read before Medal, the reverse of the field order. The order of these reads
		// has no effect, because each call sets only its own field.
		item.Adminid = obj.optInt("adminid", 0);
		item.Medal = obj.optString("medal", "");
		item.Groupid = obj.optInt("groupid", 0);
		item.Joindate = obj.optString("joindate", "");
		item.Level = obj.optInt("level", 0);
		return item;
	}

	/**
	 * The getters from here on return fields unchanged, with no copying or derivation. A string is
	 * null only on an instance that was not built by fromJSON.
	 */
	public int getAdminid() {
		return Adminid;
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

	public int getCredites() {
		return Credites;
	}

	public int getExtcreditsl() {
		return Extcreditsl;
	}

	public int getFid() {
		return Fid;
	}

	public int getGroupid() {
		return Groupid;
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

	public String getJoindate() {
		return Joindate;
	}

	public String getLastedit() {
		return Lastedit;
	}

	public int getLayer() {
		return Layer;
	}

	public int getLevel() {
		return Level;
	}

	public String getMedal() {
		return Medal;
	}

	public String getMessage() {
		return Message;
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
	 * Each setter assigns straight to its public field with no validation, so a direct field
	 * assignment elsewhere has exactly the same effect.
	 */
	public void setAdminid(int adminid) {
		Adminid = adminid;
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

	public void setCredites(int credites) {
		Credites = credites;
	}

	public void setExtcreditsl(int extcreditsl) {
		Extcreditsl = extcreditsl;
	}

	public void setFid(int fid) {
		Fid = fid;
	}

	public void setGroupid(int groupid) {
		Groupid = groupid;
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

	public void setJoindate(String joindate) {
		Joindate = joindate;
	}

	public void setLastedit(String lastedit) {
		Lastedit = lastedit;
	}

	public void setLayer(int layer) {
		Layer = layer;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public void setMedal(String medal) {
		Medal = medal;
	}

	public void setMessage(String message) {
		Message = message;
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
