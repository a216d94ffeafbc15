/*
 * Carries a payment or unlock reply: a result code, Chinese and English titles, a link, a list of
 * Currency entries and the current score. fastjson annotations map the title, entitle, link and
 * currency fields to those JSON names. code and score have no annotation.
 */
package com.norratix.wearaday.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PaymentInfo
{

	/**
	 * Values 0 to 5 that code is compared with. They share 0 to 4 with UnlockCode, but 5 means
	 * something different here than there.
	 */
	public static final int RESULT_SUCCESS				= 0;
	public static final int RESULT_NOT_LOGIN			= 1;								// 没有登录哟
	public static final int RESULT_INVALID_USER			= 2;								// 用户名不对，无法透露
	public static final int RESULT_INVALID_PLUGIN		= 3;								// 穿了吗插件不存在
	public static final int RESULT_ALREADY_UNLOCKED		= 4;								// 已经解锁了
	public static final int RESULT_TO_UNLOCK			= 5;								// 去解锁

	private int code;
	/**
	 * Your string value for title results
	 */
	@JSONField(name = "title")
	private String title;
	/**
	 * Your string value for entitle results
	 */
	@JSONField(name = "entitle")
	private String enTitle;
	@JSONField(name = "link")
	private String link;
	@JSONField(name = "currency")
	private List<Currency> currencyList;
	/**
	 * 当前积分
	 */
	private int score;

	public int getCode()
	{
		return code;
	}

	public List<Currency> getCurrencyList()
	{
		return currencyList;
	}

	public String getEnTitle()
	{
		return enTitle;
	}

	public String getLink()
	{
		return link;
	}

	public int getScore()
	{
		return score;
	}

	public String getTitle()
	{
		return title;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public void setCurrencyList(List<Currency> currencyList)
	{
		this.currencyList = currencyList;
	}

	public void setEnTitle(String enTitle)
	{
		this.enTitle = enTitle;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

}
