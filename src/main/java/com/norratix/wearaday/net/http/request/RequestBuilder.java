/*
 * Collects method, url, parameters and file parts through chained calls, then build turns them
 * into an OkHttp request bound to the same client. The url goes through HttpClient.mapUrl first;
 * GET puts the parameters in the query string and ignores files, while any other method sends a
 * multipart form POST.
 */
package com.norratix.wearaday.net.http.request;

import com.norratix.wearaday.net.http.HttpClient;
import com.norratix.wearaday.net.http.info.RequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * <p>
 * 请求的构建: GET 的参数加在地址后, POST 的参数和文件组成 multipart 请求体</>
 */
public class RequestBuilder {

    final HttpClient dispatcher;
    final String method;
    /**
     * Insertion-ordered, so parameters go out in the order added; adding a name again replaces its
     * value.
     */
    final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry is {part name, file name, File}, read back by index in build.
     */
    final List<Object[]> files = new ArrayList<>();
    String url;

    public RequestBuilder(HttpClient dispatcher, String method) {
        this.dispatcher = dispatcher;
        this.method = method;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestBuilder addFile(String partName, String fileName, File file) {
        files.add(new Object[]{partName, fileName, file});
        return this;
    }

    public RequestInfo build() {
        String mapped = HttpClient.mapUrl(url);
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) {
            // HttpUrl.get throws IllegalArgumentException when the mapped url is not a valid http
            // or https url, so url must be set before build.
            HttpUrl.Builder getUrl = HttpUrl.get(mapped).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                getUrl.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(getUrl.build());
        } else {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                body.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
            }
            // A multipart body with no parts cannot be built, so an empty POST gets a zero-length
            // body instead.
            builder.url(mapped).post(params.isEmpty() && files.isEmpty()
                    ? RequestBody.create(null, new byte[0]) : body.build());
        }
        return new RequestInfo(dispatcher, builder.build());
    }
}
