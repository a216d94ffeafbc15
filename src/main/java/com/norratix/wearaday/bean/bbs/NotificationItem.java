/*
 * Holds one forum notification as read by Gson: sender and receiver names and ids, type, subject,
 * message, post time, and the ids of the related topic and post. The JSON key new is mapped to
 * newX through SerializedName, because new is a Java keyword. Two items are equal when their pmid
 * matches.
 */
package com.norratix.wearaday.bean.bbs;

import com.google.gson.annotations.SerializedName;

/**
 * Note : 穿了吗通知item
 */
public class NotificationItem {
	/** 公共为0 **/
	private int folder;
	/** 消息内容 **/
	private String message;
	/** 消息来源人 **/
	private String msgfrom;
	/** 消息来源人id **/
	private int msgfromid;
	/** 消息接收者 **/
	private String msgto;
	/** 消息接收者 id **/
	private int msgtoid;
	/** 消息类型，1为系统消息，2为回复消息 **/
	private int mstype;
	// 系统消息，回复提示
	private String mstypename;
	/** 是否是新消息 **/
	@SerializedName("new")
	private int newX;
	/** 新消息ID **/
	private int pmid;
	/** 标题标识 **/
	private String topickey;
	/** 书库主键id **/
	private int pid;
	/** 发送消息日期，例如：2014-01-20 12:00:00 **/
	private String postdatetime;
	/** 消息标题 **/
	private String subject;
	/** 标题主键id **/
	private int topicid;

	public static final int SYSTEM_NOTIFICATION = 1;// 系统消息
	public static final int REPLY_NOTIFICATION = 2;// 回复消息

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so null falls through to super.equals, which returns
		// false. Items with the same pmid, for example two with pmid 15, are equal even if every
		// other field differs. Different pmids fall back to an identity check.
		if (o instanceof NotificationItem) {
			NotificationItem item = (NotificationItem) o;
			if (item.getPmid() == this.pmid)
				return true;
		}
		return super.equals(o);
	}

	public int getFolder() {
		return folder;
	}

	public String getMessage() {
		return message;
	}

	public String getMsgfrom() {
		return msgfrom;
	}

	public int getMsgfromid() {
		return msgfromid;
	}

	public String getMsgto() {
		return msgto;
	}

	public int getMsgtoid() {
		return msgtoid;
	}

	public int getMstype() {
		return mstype;
	}

	public String getMstypename() {
		return mstypename;
	}

	/**
	 * Returns the value read from the JSON key new.
	 */
	public int getNewX() {
		return newX;
	}

	public int getPid() {
		return pid;
	}

	public int getPmid() {
		return pmid;
	}

	/**
	 * Returns the post time as the raw string that was read in, with no parsing.
	 */
	public String getPostdatetime() {
		return postdatetime;
	}

	public String getSubject() {
		return subject;
	}

	public int getTopicid() {
		return topicid;
	}

	public String getTopickey() {
		return topickey;
	}

	public void setFolder(int folder) {
		this.folder = folder;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsgfrom(String msgfrom) {
		this.msgfrom = msgfrom;
	}

	public void setMsgfromid(int msgfromid) {
		this.msgfromid = msgfromid;
	}

	public void setMsgto(String msgto) {
		this.msgto = msgto;
	}

	public void setMsgtoid(int msgtoid) {
		this.msgtoid = msgtoid;
	}

	public void setMstype(int mstype) {
		this.mstype = mstype;
	}

	public void setMstypename(String mstypename) {
		this.mstypename = mstypename;
	}

	public void setNewX(int newX) {
		this.newX = newX;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setPmid(int pmid) {
		this.pmid = pmid;
	}

	public void setPostdatetime(String postdatetime) {
		this.postdatetime = postdatetime;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public void setTopickey(String topickey) {
		this.topickey = topickey;
	}
}
