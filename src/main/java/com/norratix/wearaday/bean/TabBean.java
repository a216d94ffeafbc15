/*
 * Mutable holder for one tab's tabId string, its imgRes and txtRes integers and a raw Class value.
 * The constructor sets all four fields and nothing checks them. The fields are package-private, so
 * code in the same package can change them without the setters.
 */
package com.norratix.wearaday.bean;

public class TabBean {
    String tabId;
    int imgRes;
    int txtRes;
    Class fragmentClass;

    public TabBean(String tabId, int imgRes, int txtRes, Class fragmentClass) {
        this.tabId = tabId;
        this.imgRes = imgRes;
        this.txtRes = txtRes;
        this.fragmentClass = fragmentClass;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTabId() {
        return tabId;
    }

    public int getTxtRes() {
        return txtRes;
    }

    public void setFragmentClass(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTxtRes(int txtRes) {
        this.txtRes = txtRes;
    }
}
