package com.norratix.wearaday.bean;

/**
 * A picture on the device, found through MediaStore. Two images are the same when their paths are.
 */
public class Image {

    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // Paths compare without case, and hashCode lowercases to agree, so a set holds one entry
        // per path however it is written.
        return o instanceof Image && ((Image) o).path.equalsIgnoreCase(path);
    }

    @Override
    public int hashCode() {
        return path.toLowerCase().hashCode();
    }
}
