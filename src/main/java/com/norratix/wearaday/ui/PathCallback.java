/*
 * Callback contract for reporting a chosen path or file, and changes to a URL or a name.
 */
package com.norratix.wearaday.ui;

import java.io.File;

public interface PathCallback {
    public void onPathSelected(String path);
    public void onFileSelected(File file);
    public void onUrlChanged(String url);
    public void onNameChanged(String name);
}
