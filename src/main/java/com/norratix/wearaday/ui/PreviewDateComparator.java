/*
 * Compares last-modified times with the arguments swapped, so a later time sorts first: 200 comes
 * before 100.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.bean.FileInfo;

import java.util.Comparator;

/**
 * Orders the watch previews newest first.
 */
class PreviewDateComparator implements Comparator<FileInfo> {

    @Override
    public int compare(FileInfo lhs, FileInfo rhs) {
        return Long.compare(rhs.getLastModified(), lhs.getLastModified());
    }
}
