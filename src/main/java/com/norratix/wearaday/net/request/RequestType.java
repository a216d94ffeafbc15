/*
 * Lists the four kinds of request the net layer can issue: plain loads, loads with parameters,
 * downloads and uploads.
 */
package com.norratix.wearaday.net.request;

/**
 * <p>
 * 定义发出请求的类型</>
 */
public enum RequestType{

    LOAD_DATA,
    DOWNLOAD_DATA,
    UPLOAD_DATA,
    LOAD_DATA_WITH_PARAMS;



}
