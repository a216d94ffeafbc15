/*
 * Holds how a section separator is labelled: a title, an optional right-hand title, and flags for
 * showing the title, right title and a button, plus an update-app flag. All flags default to false
 * and strings to null until set. equals treats two separators as the same when they share a
 * non-empty title.
 */
package com.norratix.wearaday.bean;

import android.text.TextUtils;

public class AppSeparatorInfo {

    private String title;
    private String rightTitle;
    private boolean isTitleVisible;
    private boolean isRightTitleVisible;
    private boolean isBtnVisible;
    private boolean isUpdateApp;


    @Override
    public boolean equals(Object o) {
        if(o instanceof  AppSeparatorInfo){
            AppSeparatorInfo info = (AppSeparatorInfo)o;
            // Equal when the other's title is non-empty and matches this one, e.g. two separators
            // both titled "Updates". A null or empty title on the other separator falls through to
            // reference identity.
            if(!TextUtils.isEmpty(info.getTitle()) && info.getTitle().equals(title))
                return true;
        }
        return super.equals(o);
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBtnVisible() {
        return isBtnVisible;
    }

    public boolean isRightTitleVisible() {
        return isRightTitleVisible;
    }

    public boolean isTitleVisible() {
        return isTitleVisible;
    }

    public boolean isUpdateApp() {
        return isUpdateApp;
    }

    public void setBtnVisible(boolean isBtnVisible) {
        this.isBtnVisible = isBtnVisible;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setRightTitleVisible(boolean isRightTitleVisible) {
        this.isRightTitleVisible = isRightTitleVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleVisible(boolean isTitleVisible) {
        this.isTitleVisible = isTitleVisible;
    }

    public void setUpdateApp(boolean isUpdateApp) {
        this.isUpdateApp = isUpdateApp;
    }


}
