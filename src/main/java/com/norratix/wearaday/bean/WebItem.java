package com.norratix.wearaday.bean;

import java.io.Serializable;

/**
 * A web page to open in the app's browser: passed as the Intent extra "webItem".
 */
public class WebItem implements Serializable {
    /**
     * Any field added here must also be Serializable, or passing the item as an Intent extra
     * fails.
     */
    private String title;
    private String url;

    /**
     * Leaves title and url null until set.
     */
    public WebItem() {
    }

    public WebItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
