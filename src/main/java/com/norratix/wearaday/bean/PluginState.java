/*
 * Integer states for a plugin: unknown, invalid, locked or unlocked, with unknown set far apart at
 * -999.
 */
package com.norratix.wearaday.bean;

public class PluginState
{
	public static final int	PLUGIN_UNKNOWN		= -999;
	public static final int	PLUGIN_INVALID_PLUGIN	= -1;
	/** 皮肤未解锁 0为未解锁，1为已经解锁**/
	public static final int	PLUGIN_LOCKED			= 0;
	public static final int	PLUGIN_UNLOCKED		= 1;
	
}
