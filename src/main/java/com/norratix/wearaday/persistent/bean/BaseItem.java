package com.norratix.wearaday.persistent.bean;

/**
 * Common fields of the list items read through Gson (faces, apps, update infos, search titles).
 * The type selects the row layout of the lists that show them.
 */
public class BaseItem {
    /**
     * Gson fills fields by name, so renaming these fields changes which JSON keys are read.
     */
    public int id;
    protected String title;
    protected int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
