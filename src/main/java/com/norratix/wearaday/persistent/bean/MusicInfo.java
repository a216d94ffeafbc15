/*
 * Holds one music track's metadata, along with an int state and selection and sync flags, as
 * mutable fields with getters and setters. Equality is decided by id alone, so list lookups such
 * as contains or remove match tracks by id whatever their other fields hold.
 */
package com.norratix.wearaday.persistent.bean;

import android.graphics.Bitmap;

/**
 * 类用途:描述音乐信息
 */
public class MusicInfo {
	/**
	 * Defaults to 0 because it has no initializer; this class places no limits on its values.
	 */
	private int musicState;

	public int getMusicState() {
		return musicState;
	}

	public void setMusicState(int musicState) {
		this.musicState = musicState;
	}

	/**
	 * Strings start empty rather than null and numbers start at 0, so a freshly built instance
	 * returns "" and 0 until set.
	 */
	private int id=0;
	private String title="";
	private String author="";
	private String album="";
	private int albumId=0;
	private Bitmap albumimage=null;
	private String path="";
	private String time="";
	private String titlekey="";
	private int titleIndex=0;
	
	
	/**
	 * The boxed Booleans start false, but the setters store whatever they receive, including null.
	 */
	private Boolean isMusicSelected=false;
	private Boolean isMusicSync=false;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {		
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getAlbum() {
		return album;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public int getAlbumId() {
		return albumId;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public Bitmap getAlbumimage() {
		return albumimage;
	}
	public void setAlbumimage(Bitmap albumimage) {
		this.albumimage = albumimage;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTitlekey() {
		return titlekey;
	}
	public void setTitlekey(String titlekey) {
		this.titlekey = titlekey;
	}
	public int getTitleIndex() {
		return titleIndex;
	}
	public void setTitleIndex(int titleIndex) {
		this.titleIndex = titleIndex;
	}
	
	
	public Boolean getIsMusicSelected() {
		return isMusicSelected;
	}
	public void setIsMusicSelected(Boolean isMusicSelected) {
		this.isMusicSelected = isMusicSelected;
	}
	
	public Boolean getIsMusicSync() {
		return isMusicSync;
	}
	public void setIsMusicSync(Boolean isMusicSync) {
		this.isMusicSync = isMusicSync;
	}

	
	  @Override
	public boolean equals(Object obj) {
		// Only ids are compared: two tracks with id 5 but different titles are equal, and a null
		// or non-MusicInfo argument yields false.
		if(obj instanceof MusicInfo){
			MusicInfo musicInfo=(MusicInfo)obj;
			return (id==musicInfo.getId());
		}																
		return false;
	}


}
