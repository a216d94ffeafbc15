/*
 * Stand-in for FileDownloader's 0.x API (com.liulishuo.filedownloader), which the served 1.7.7 lacks:
 * the hook through which the app hands in its own OkHttp client.
 */
package com.liulishuo.filedownloader.util;

import okhttp3.OkHttpClient;

public class FileDownloadHelper {
    public interface OkHttpClientCustomMaker {
        OkHttpClient customMake();
    }
}
