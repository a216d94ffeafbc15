/*
 * Sends each numbered request type to one HTTP or file-download path and hands the result back
 * through a callback the caller supplies. dispatch chooses the path. The signed GET paths build a
 * query URL with UrlSigner, normalize it, sign it, and send token and packagename as extra
 * parameters. The upload path signs the sorted form parameters instead and attaches local files to
 * a POST. Resumable downloads go through FileDownloader and report to the file callback. Callers
 * share one instance from getInstance, and it keeps the id of the latest resumable task.
 */
package com.norratix.wearaday.net.pull;

import android.content.Context;

import com.norratix.wearaday.net.http.HttpClient;
import com.norratix.wearaday.net.http.request.RequestBuilder;
import com.norratix.wearaday.net.sign.UrlSigner;
import com.norratix.wearaday.utils.LocaleUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;

public class DownloadDispatcher {
    private static DownloadDispatcher instance;
    /**
     * Holds the id returned by start() for the most recent type 5 download; each new type 5
     * request overwrites it, and pauseAll does not read it.
     */
    private int taskId;

    public static DownloadDispatcher getInstance() {
        if (instance == null) {
            instance = new DownloadDispatcher();
        }
        return instance;
    }

    /**
     * Builds a FileDownloader task that writes to localPath, retries up to 5 times on failure and
     * reports progress at most 300 times per task. RemoteFileDownloadListener wraps the file
     * callback to receive the events. The task is only created here; dispatch starts it.
     */
    private BaseDownloadTask createDownloadTask(final IFileDownloadCallback fileCallback, String url, String localPath) {
        return FileDownloader.getImpl().create(url)
                .setPath(localPath)
                .setAutoRetryTimes(5)
                .setCallbackProgressTimes(300)
                .setListener(new RemoteFileDownloadListener(this, fileCallback));
    }

    /**
     * Signed GET with no extra parameters. appendQuery adds the common fields for language, appId
     * and package, and the URL is normalized before signing so the token is computed over the same
     * string that is sent. RemoteResponseCallback receives the body.
     */
    private void loadSigned(Context context, IGetDataCallback callback, String url, String language, int appId, String appPackage,
                            boolean async) {
        String getUrl = UrlSigner.appendQuery(context, url, language, appId, appPackage);
        getUrl = UrlSigner.normalizeUrl(getUrl);
        String token = UrlSigner.signUrl(getUrl, "YOUR_SIGN_SECRET");
        HttpClient
                .get()
                .url(getUrl)
                .addParam("token", token)
                .addParam("packagename", appPackage)
                .build()
                .execute(new RemoteResponseCallback(this, callback), async);
    }

    /**
     * Multipart upload. The "files" entry is a semicolon-separated list of local paths, and it is
     * removed from the caller's map before signing, so the paths are neither signed nor sent as a
     * form field. The common fields are then added, and the map is sorted and signed in that
     * order.
     */
    private void uploadFiles(Context context, IGetDataCallback callback, String url, Map<String, String> map,
                             String language, String appPackage, int appId,
                             boolean async) {
        String fileInfo = "";
        if (map.containsKey("files")) {
            fileInfo = map.get("files").toString();
            map.remove("files");
        }
        UrlSigner.fillCommonParams(context, map, language, appId, appPackage);
        Map<String, String> sortedMap = UrlSigner.sortParams(map);
        String newToken = UrlSigner.signParams(sortedMap, "YOUR_SIGN_SECRET");
        Logger.e("WatchFaceEditActivity FileInfo:" + fileInfo + "url:" + url + "Token:" + newToken + "map:" + sortedMap.toString());
        RequestBuilder builder = HttpClient
                .post()
                .url(url)
                .addParam("token", newToken)
                .addParam("packagename", appPackage)
                .params(sortedMap);
        // For "a.png;b.jpg" this attaches file0 and file1. A path that does not exist is skipped
        // but the index still advances, so "a.png;x;c.png" with x missing gives file0 and file2.
        // With no "files" key, split yields one empty path, which does not exist, so nothing is
        // attached.
        String[] files = fileInfo.split(";");
        for (int i = 0; i < files.length; i++) {
            File f = new File(files[i]);
            if (f.exists()) {
                builder.addFile("file" + i, f.getName(), f);
            }
        }
        builder.build().execute(new UploadResultCallback(this, callback), async);
    }

    /**
     * The params travel in the query string of a GET, not in a body. After appendParams the same
     * normalize, sign and token steps as loadSigned apply, and RemoteStringCallback receives the
     * result.
     */
    private void postSigned(Context context, String url, Map<String, String> params, IGetDataCallback callback,
                            String language, int appId, String appPackage, boolean async) {
        String getUrl = UrlSigner.appendParams(context, url, params, language, appId, appPackage);
        getUrl = UrlSigner.normalizeUrl(getUrl);
        String token = UrlSigner.signUrl(getUrl, "YOUR_SIGN_SECRET");
        HttpClient
                .get()
                .url(getUrl)
                .addParam("token", token)
                .addParam("packagename", appPackage)
                .build()
                .execute(new RemoteStringCallback(this, callback), async);
    }

    /**
     * Unsigned GET with no token or package field; FileDownloadCallback receives the response
     * along with localPath.
     */
    private void loadSimple(IDownloadCallback callback, String url, String localPath, boolean async) {
        HttpClient
                .get()
                .url(url)
                .build()
                .execute(new FileDownloadCallback(this, localPath, callback), async);
    }

    /**
     * Pauses every FileDownloader task in the process, not only the one whose id is in taskId.
     */
    private void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * requestType 1 to 6 selects a path, and any other value does nothing. Only the upload path
     * uses the locale language computed here; types 3 and 4 use the language argument. Callbacks
     * that a type does not use may be null.
     */
    public void dispatch(Context context, IDownloadCallback callback, IGetDataCallback dataCallback, IFileDownloadCallback fileCallback, int requestType, String url, Map<String, String> params, String localPath,
                         String language, int appId, String appPackage, boolean async) {
        String localeLanguage = LocaleUtils.isChineseLocale(context) ? "zh" : "en";
        switch (requestType) {
            case 1: //普通下载文件，可以没有进度
                loadSimple(callback, url, localPath, async);
                break;
            case 2: //上传图片或者文件
                uploadFiles(context, dataCallback, url, params, localeLanguage, appPackage, appId, async);
                break;
            case 3: // 获取数据
                loadSigned(context, dataCallback, url, language, appId, appPackage, async);
                break;
            case 4: // 上传文本
                postSigned(context, url, params, dataCallback, language, appId, appPackage, async);
                break;
            case 5: //断点下载文件
                taskId = createDownloadTask(fileCallback, url, localPath).start();
                break;
            case 6: //暂停下载文件
                pauseAll();
                break;
        }
    }
}
