/*
 * Maps one forum record from a JSON object onto twenty-four public fields: ints for ids, counts
 * and ordering values, and strings for names, paths and text. ModuleData.fromJSON fills one from
 * the "forum" object of its response. An instance from the public constructor has null strings and
 * zero ints. An instance from fromJSON has empty strings where keys were missing, so code that
 * tests for null sees a difference between the two.
 */
package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

public class ForumItem {

	/**
	 * Each field's JSON key is its name in lower case. For example, Lastposterid reads
	 * "lastposterid" and LastposterHeadpic reads "lastposterheadpic". Keep this pairing when
	 * adding or renaming fields.
	 */
	public int Fid = 0;
	public int Parentid = 0;
	public int Layer = 0;
	/**
	 * Pathlist and Parentidlist are kept as single strings; nothing in this class splits them into
	 * parts.
	 */
	public String Pathlist = null;
	public String Parentidlist = null;
	public int Subforumcount = 0;
	public String Name = null;
	public int Status = 0;
	public int Colcount = 0;
	public int Displayorder = 0;
	public int Templateid = 0;
	public int Topics = 0;
	public int Curtopics = 0;
	public int Posts = 0;
	public int Todayposts = 0;
	public int Lasttid = 0;
	public String Lasttitle = null;
	public String Lastpost = null;
	public int Lastposterid = 0;
	public String Lastposter = null;
	public String LogoUrl = null;
	public String Summary = null;
	public String LastposterHeadpic = null;
	/**
	 * ExtLogo1 has no initialiser, but as a field it is still null until fromJSON or the setter
	 * assigns it, like the other strings.
	 */
	public String ExtLogo1;

	/**
	 * The argument must be non-null. ModuleData passes the result of optJSONObject("forum"), so a
	 * response without a forum object throws NullPointerException here. Missing keys give 0 or an
	 * empty string. Example: {"fid":5,"name":"News"} yields Fid 5, Name "News", Topics 0 and
	 * Summary "".
	 */
	public static ForumItem fromJSON(JSONObject json) {
		ForumItem item = new ForumItem();
		item.Fid = json.optInt("fid", 0);
		item.Parentid = json.optInt("parentid", 0);
		item.Layer = json.optInt("layer", 0);
		item.Pathlist = json.optString("pathlist", "");
		item.Parentidlist = json.optString("parentidlist", "");
		item.Subforumcount = json.optInt("subforumcount", 0);
		item.Name = json.optString("name", "");
		item.Status = json.optInt("status", 0);
		item.Colcount = json.optInt("colcount", 0);
		item.Displayorder = json.optInt("displayorder", 0);
		item.Templateid = json.optInt("templateid", 0);
		item.Topics = json.optInt("topics", 0);
		item.Curtopics = json.optInt("curtopics", 0);
		item.Posts = json.optInt("posts", 0);
		item.Todayposts = json.optInt("todayposts", 0);
		item.Lasttid = json.optInt("lasttid", 0);
		item.Lasttitle = json.optString("lasttitle", "");
		item.Lastpost = json.optString("lastpost", "");
		item.Lastposterid = json.optInt("lastposterid", 0);
		item.Lastposter = json.optString("lastposter", "");
		item.LogoUrl = json.optString("logourl", "");
		item.Summary = json.optString("summary", "");
		item.LastposterHeadpic = json.optString("lastposterheadpic", "");
		item.ExtLogo1 = json.optString("extlogo1", "");
		return item;
	}

	/**
	 * The getters return stored values unchanged. No counts are derived or checked against each
	 * other, so Topics, Curtopics, Posts and Todayposts hold only what the source sent.
	 */
	public int getColcount() {
		return Colcount;
	}

	public int getCurtopics() {
		return Curtopics;
	}

	public int getDisplayorder() {
		return Displayorder;
	}

	public String getExtLogo1() {
		return ExtLogo1;
	}

	public int getFid() {
		return Fid;
	}

	public String getLastpost() {
		return Lastpost;
	}

	public String getLastposter() {
		return Lastposter;
	}

	public String getLastposterHeadpic() {
		return LastposterHeadpic;
	}

	public int getLastposterid() {
		return Lastposterid;
	}

	public int getLasttid() {
		return Lasttid;
	}

	public String getLasttitle() {
		return Lasttitle;
	}

	public int getLayer() {
		return Layer;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}

	public String getName() {
		return Name;
	}

	public int getParentid() {
		return Parentid;
	}

	public String getParentidlist() {
		return Parentidlist;
	}

	public String getPathlist() {
		return Pathlist;
	}

	public int getPosts() {
		return Posts;
	}

	public int getStatus() {
		return Status;
	}

	public int getSubforumcount() {
		return Subforumcount;
	}

	public String getSummary() {
		return Summary;
	}

	public int getTemplateid() {
		return Templateid;
	}

	public int getTodayposts() {
		return Todayposts;
	}

	public int getTopics() {
		return Topics;
	}

	/**
	 * The setters assign the public fields with no range or null checks. Writing a field directly
	 * and calling its setter are therefore interchangeable.
	 */
	public void setColcount(int colcount) {
		Colcount = colcount;
	}

	public void setCurtopics(int curtopics) {
		Curtopics = curtopics;
	}

	public void setDisplayorder(int displayorder) {
		Displayorder = displayorder;
	}

	public void setExtLogo1(String extLogo1) {
		ExtLogo1 = extLogo1;
	}

	public void setFid(int fid) {
		Fid = fid;
	}

	public void setLastpost(String lastpost) {
		Lastpost = lastpost;
	}

	public void setLastposter(String lastposter) {
		Lastposter = lastposter;
	}

	public void setLastposterHeadpic(String lastposterHeadpic) {
		LastposterHeadpic = lastposterHeadpic;
	}

	public void setLastposterid(int lastposterid) {
		Lastposterid = lastposterid;
	}

	public void setLasttid(int lasttid) {
		Lasttid = lasttid;
	}

	public void setLasttitle(String lasttitle) {
		Lasttitle = lasttitle;
	}

	public void setLayer(int layer) {
		Layer = layer;
	}

	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setParentid(int parentid) {
		Parentid = parentid;
	}

	public void setParentidlist(String parentidlist) {
		Parentidlist = parentidlist;
	}

	public void setPathlist(String pathlist) {
		Pathlist = pathlist;
	}

	public void setPosts(int posts) {
		Posts = posts;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setSubforumcount(int subforumcount) {
		Subforumcount = subforumcount;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public void setTemplateid(int templateid) {
		Templateid = templateid;
	}

	public void setTodayposts(int todayposts) {
		Todayposts = todayposts;
	}

	public void setTopics(int topics) {
		Topics = topics;
	}

}
