/*
 * Builds signed request urls and parameter maps. appendQuery and appendParams add the common
 * parameters to a url, and fillCommonParams adds them to a map. signUrl or signParams then hashes
 * the result with a secret. The versioncode is read from the installed package that appPackage
 * names, on each call.
 */
package com.norratix.wearaday.net.sign;

import android.content.Context;

import com.norratix.wearaday.utils.PackageUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;

/**
 * <p>
 * 请求的公参和签名: 公参为 language, appid 和调用方包的 versioncode;
 * 签名为 MD5(路径?查询 + secret) 或 MD5(按键排序的 key=value&... + secret) 的十六进制</>
 */
public class UrlSigner {

    public static String appendQuery(Context context, String url, String language, int appId, String appPackage) {
        return url + (url.contains("?") ? "&" : "?") + "language=" + language + "&appid=" + appId
                + "&versioncode=" + PackageUtils.getInstalledVersionCode(context, appPackage);
    }

    public static String appendParams(Context context, String url, Object params, String language, int appId, String appPackage) {
        StringBuilder query = new StringBuilder(appendQuery(context, url, language, appId, appPackage));
        // Params that are not a Map are ignored. Each entry is URL-encoded, so a space becomes "+"
        // and a null key or value becomes the text "null".
        if (params instanceof Map) {
            for (Map.Entry<?, ?> param : ((Map<?, ?>) params).entrySet()) {
                query.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            }
        }
        return query.toString();
    }

    /**
     * The url in OkHttp's canonical form, so that the signed text is the text that is sent.
     */
    public static String normalizeUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A url that cannot be parsed is returned unchanged.
        return httpUrl == null ? url : httpUrl.toString();
    }

    public static String signUrl(String url, String secret) {
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse. The signed text
        // is the encoded path, plus "?query" when there is one, with no scheme or host.
        HttpUrl httpUrl = HttpUrl.get(url);
        String query = httpUrl.encodedQuery();
        return md5(httpUrl.encodedPath() + (query == null ? "" : "?" + query) + secret);
    }

    public static Map<String, String> fillCommonParams(Context context, Map<String, String> params, String language, int appId, String appPackage) {
        params.put("language", language);
        params.put("appid", String.valueOf(appId));
        params.put("versioncode", String.valueOf(PackageUtils.getInstalledVersionCode(context, appPackage)));
        return params;
    }

    public static Map<String, String> sortParams(Map<String, String> params) {
        return new TreeMap<>(params);
    }

    public static String signParams(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : sortParams(params).entrySet()) {
            // Every pair ends with "&", so {b=2, a=1} signs "a=1&b=2&" + secret.
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        return md5(text + secret);
    }

    static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x keeps leading zeros, so the hash is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
