/*
 * Result codes for an unlock request. Codes 0 to 4 match PaymentInfo's, while 5 and 6 report too
 * few points or too little contribution.
 */
package com.norratix.wearaday.bean;

public class UnlockCode
{
	public static final int RESULT_SUCCESS					= 0;
	public static final int RESULT_NOT_LOGIN				= 1;	// 没有登录哟
	public static final int RESULT_INVALID_USER				= 2;	// 用户名不对，无法透露
	public static final int RESULT_INVALID_PLUGIN			= 3;	// 穿了吗插件不存在
	public static final int RESULT_ALREADY_UNLOCKED			= 4;	// 已经解锁了
	public static final int RESULT_POINTS_NOT_ENOUGH        = 5;    // 余额不足
	public static final int RESULT_CONTRIBUTION_NOT_ENOUGH  = 6;    // 贡献值不足
}
