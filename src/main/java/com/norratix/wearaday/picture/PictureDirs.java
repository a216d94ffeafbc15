package com.norratix.wearaday.picture;

import com.norratix.wearaday.AppStorage2;

/**
 * The watch side's picture folders: pictures the phone sends, and the thumbnails of its gallery.
 */
public class PictureDirs {
    /**
     * Evaluated once, when the class is first used; both hold the values AppStorage2.ensureDir
     * returns.
     */
    public static final String pictureDir = AppStorage2.ensureDir("wear/picture/");
    public static final String thumbnailDir = AppStorage2.ensureDir("wear/thumbnail/");
}
