/*
 * Listener that streams a response body into the file at targetPath, reporting progress during the
 * copy, and routes start, success and completion to no-argument hooks for subclasses. Errors are
 * dropped unless onError is overridden.
 */
package com.norratix.wearaday.net.http.callback;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.listener.RequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p>
 * 文件下载的回调: 响应体写入目标路径, 在网络线程上报告进度 (0 到 1)</>
 */
public class FileCallback implements RequestListener<File> {

    final String targetPath;

    public FileCallback(String targetPath) {
        this.targetPath = targetPath;
    }

    @Override
    public void onStart(Request request) {
        onStart();
    }

    public void onStart() {
    }

    @Override
    public File parseResponse(Response response) throws Exception {
        File file = new File(targetPath);
        // Missing parent directories are created; a bare file name has no parent and is resolved
        // against the working directory.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // contentLength is -1 when unknown, so progress is reported only for a known size;
                // 8192 of 20000 bytes reports 0.4096.
                if (total > 0) {
                    onProgress(done / (float) total);
                }
            }
        } finally {
            // Both streams are closed even when a read or write fails.
            out.close();
            in.close();
        }
        return file;
    }

    public void onProgress(float progress) {
    }

    @Override
    public void onSuccess(File file) {
        onFileReady(file);
    }

    public void onFileReady(File file) {
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    public void onFinished() {
    }
}
