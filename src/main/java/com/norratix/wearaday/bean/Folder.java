package com.norratix.wearaday.bean;

import java.util.List;

/**
 * A directory holding pictures, with the first picture found as its cover. Two folders are the same when
 * their paths are.
 */
public class Folder {

    public String name;
    public String path;
    public Image cover;
    public List<Image> images;

    @Override
    public boolean equals(Object o) {
        // Case is ignored, so /DCIM and /dcim count as one folder, and hashCode lowercases to
        // agree. path must be set before use.
        return o instanceof Folder && ((Folder) o).path.equalsIgnoreCase(path);
    }

    @Override
    public int hashCode() {
        return path.toLowerCase().hashCode();
    }
}
