/*
 * Maps one message record from a JSON object onto fourteen public fields, seven ints and seven
 * strings. Two records with the same Pmid count as equal. fromJSON fills every field, using 0 or
 * an empty string for missing keys. The getters and setters pass fields through unchanged, with no
 * checks.
 */
package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

public class MessageItem {

	public int Pmid = 0;
	public int Msgfromid = 0;
	public int Msgtoid = 0;
	public int Folder = 0;
	/**
	 * New holds whatever int the "new" key carries, 0 when the key is absent. Nothing in this
	 * class reads it as a flag.
	 */
	public int New = 0;
	public int MsType = 0;
	public int Pid = 0;
	/**
	 * The string fields have no initialisers, so they stay null on a constructor-built instance
	 * until fromJSON or a setter assigns them.
	 */
	public String Msgfrom;
	public String Msgto;
	public String Subject;
	public String Postdatetime;
	public String Message;
	public String MsTypeName;
	public String TopicKey;

	public static MessageItem fromJSON(JSONObject json) {
		MessageItem item = new MessageItem();
		item.Pmid = json.optInt("pmid", 0);
		item.Msgfromid = json.optInt("msgfromid", 0);
		item.Msgtoid = json.optInt("msgtoid", 0);
		item.Folder = json.optInt("folder", 0);
		item.New = json.optInt("new", 0);
		item.MsType = json.optInt("mstype", 0);
		item.Pid = json.optInt("pid", 0);

		item.Msgfrom = json.optString("msgfrom", "");
		item.Msgto = json.optString("msgto", "");
		item.Subject = json.optString("subject", "");
		item.Postdatetime = json.optString("postdatetime", "");
		item.Message = json.optString("message", "");
		item.MsTypeName = json.optString("mstypename", "");
		item.TopicKey = json.optString("topickey", "");

		return item;
	}

	/**
	 * Two MessageItems are equal when their Pmid values match, whatever their other fields hold.
	 * For example, two records with Pmid 42 but different Message text are equal, so list lookups
	 * and removals that use equals match on Pmid alone. Any other case falls back to Object
	 * identity.
	 */
	@Override
	public boolean equals(Object o) {

		if (o instanceof MessageItem) {
			MessageItem item = (MessageItem) o;
			if (item.getPmid() == getPmid()) {
				return true;
			}
		}
		return super.equals(o);
	}

	public int getFolder() {
		return Folder;
	}

	public String getMessage() {
		return Message;
	}

	public int getMsType() {
		return MsType;
	}

	public String getMsTypeName() {
		return MsTypeName;
	}

	public String getMsgfrom() {
		return Msgfrom;
	}

	public int getMsgfromid() {
		return Msgfromid;
	}

	public String getMsgto() {
		return Msgto;
	}

	public int getMsgtoid() {
		return Msgtoid;
	}

	public int getNew() {
		return New;
	}

	public int getPid() {
		return Pid;
	}

	public int getPmid() {
		return Pmid;
	}

	public String getPostdatetime() {
		return Postdatetime;
	}

	public String getSubject() {
		return Subject;
	}

	public String getTopicKey() {
		return TopicKey;
	}

	public void setFolder(int folder) {
		Folder = folder;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setMsType(int msType) {
		MsType = msType;
	}

	public void setMsTypeName(String msTypeName) {
		MsTypeName = msTypeName;
	}

	public void setMsgfrom(String msgfrom) {
		Msgfrom = msgfrom;
	}

	public void setMsgfromid(int msgfromid) {
		Msgfromid = msgfromid;
	}

	public void setMsgto(String msgto) {
		Msgto = msgto;
	}

	public void setMsgtoid(int msgtoid) {
		Msgtoid = msgtoid;
	}

	public void setNew(int new1) {
		New = new1;
	}

	public void setPid(int pid) {
		Pid = pid;
	}

	public void setPmid(int pmid) {
		Pmid = pmid;
	}

	public void setPostdatetime(String postdatetime) {
		Postdatetime = postdatetime;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	public void setTopicKey(String topicKey) {
		TopicKey = topicKey;
	}

}
