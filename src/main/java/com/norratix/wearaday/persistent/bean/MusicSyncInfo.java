/*
 * Pairs a music id with its name, set directly or through the two-argument constructor.
 */
package com.norratix.wearaday.persistent.bean;

public class MusicSyncInfo {
	public int musicid;
	public String musicname;
	public MusicSyncInfo(){
		
	}
	
	public MusicSyncInfo(int musicid,String musicname){
		this.musicid=musicid;
		this.musicname=musicname;
	}

}
