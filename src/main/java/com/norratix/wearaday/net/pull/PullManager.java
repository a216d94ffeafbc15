/*
 * Sends requests chosen by the RequestType enum and delivers every result to one RequestListener,
 * not to separate binder callbacks. dispatch takes the language from the device locale and uses
 * the app's own package name when appPackage is empty. It then routes to a signed GET, a signed
 * multipart POST or an unsigned GET. The signed GETs normalize the URL before signing it, and the
 * upload signs its form parameters. A shared instance comes from getInstance.
 */
package com.norratix.wearaday.net.pull;

import android.content.Context;
import android.text.TextUtils;

import com.norratix.wearaday.net.request.RequestType;
import com.norratix.wearaday.net.http.HttpClient;
import com.norratix.wearaday.net.http.request.RequestBuilder;
import com.norratix.wearaday.net.http.listener.RequestListener;
import com.norratix.wearaday.net.sign.UrlSigner;
import com.norratix.wearaday.utils.LocaleUtils;

import java.io.File;
import java.util.Map;

public class PullManager {
    /**
     * Public and mutable, so other code can replace or clear the shared instance; getInstance
     * creates a new one whenever it is null.
     */
    public static PullManager instance;

    public static PullManager getInstance() {
        if (instance == null) {
            instance = new PullManager();
        }
        return instance;
    }

    /**
     * Signed GET: appendParams folds paramsObject into the query string together with the common
     * fields. The URL is normalized before signing so the token matches the URL that is actually
     * sent.
     */
    private void sendSigned(Context context, String url, Object params, String language, int appId, String appPackage,
                            RequestListener listener, boolean async) {
        String postUrl = UrlSigner.appendParams(context, url, params, language, appId, appPackage);
        postUrl = UrlSigner.normalizeUrl(postUrl);
        String token = UrlSigner.signUrl(postUrl, "YOUR_SIGN_SECRET");
        HttpClient
                .get()
                .url(postUrl)
                .addParam("token", token)
                .addParam("packagename", appPackage)
                .build()
                .execute(listener, async);
    }

    /**
     * paramsObject must be a Map of strings: any other type throws ClassCastException at the cast,
     * and null fails at containsKey. The "files" entry is removed from the caller's map, and the
     * map returned by fillCommonParams is signed as is, without an explicit sort.
     */
    private void uploadFiles(Context context, String url, Object paramsObject, String language, String appPackage, int appId,
                             RequestListener listener, boolean async) {
        Map<String, String> params = (Map<String, String>) paramsObject;
        String fileInfo = "";
        if (params.containsKey("files")) {
            fileInfo = params.get("files").toString();
            params.remove("files");
        }
        Map<String, String> newParams = UrlSigner.fillCommonParams(context, params, language, appId, appPackage);
        String newToken = UrlSigner.signParams(newParams, "YOUR_SIGN_SECRET");
        RequestBuilder builder = HttpClient
                .post()
                .addParam("token", newToken)
                .addParam("packagename", appPackage)
                .params(newParams)
                .url(url);
        // Files are attached only when a "files" entry was present and not empty. Indexes follow
        // each path's position in the list, so a missing file leaves a gap such as file0, file2.
        if (!fileInfo.equals("") && !fileInfo.equals("")) {
            String[] files = fileInfo.split(";");
            for (int i = 0; i < files.length; i++) {
                File f = new File(files[i]);
                if (f.exists()) {
                    builder.addFile("file" + i, f.getName(), f);
                }
            }
        }
        builder.build().execute(listener, async);
    }

    /**
     * Signed GET that carries only the common query fields added by appendQuery.
     */
    private void loadSigned(Context context, String url, String language, int appId, String appPackage,
                            RequestListener listener, boolean async) {
        String postUrl = UrlSigner.appendQuery(context, url, language, appId, appPackage);
        postUrl = UrlSigner.normalizeUrl(postUrl);
        String token = UrlSigner.signUrl(postUrl, "YOUR_SIGN_SECRET");
        HttpClient
                .get()
                .url(postUrl)
                .addParam("token", token)
                .addParam("packagename", appPackage)
                .build()
                .execute(listener, async);
    }

    /**
     * Unsigned GET with no token or package field; the listener gets the raw result.
     */
    private void downloadFile(String url, RequestListener listener, boolean async) {
        HttpClient
                .get()
                .url(url)
                .build()
                .execute(listener, async);
    }

    /**
     * RequestType constants not listed in the switch send nothing, and a null requestType throws
     * NullPointerException at the switch.
     */
    public void dispatch(Context context, RequestType requestType, String url, Object paramsObject, int appId, String appPackage,
                         RequestListener listener, boolean async) {
        String language = LocaleUtils.isChineseLocale(context) ? "zh" : "en";
        // A null or empty appPackage falls back to context.getPackageName(), so the packagename
        // field sent with signed requests is filled from the context when the caller gives none.
        String packageName = TextUtils.isEmpty(appPackage) ? context.getPackageName() : appPackage;
        switch (requestType) {
            case LOAD_DATA:  // 获取数据
                loadSigned(context, url, language, appId, packageName, listener, async);
                break;
            case UPLOAD_DATA:  //上传图片或者文件
                uploadFiles(context, url, paramsObject, language, packageName, appId, listener, async);
                break;
            case DOWNLOAD_DATA:  //文件下载
                downloadFile(url, listener, async);
                break;
            case LOAD_DATA_WITH_PARAMS:  // 上传文本
                sendSigned(context, url, paramsObject, language, appId, packageName, listener, async);
                break;
        }
    }
}
