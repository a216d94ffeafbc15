/*
 * Holds the details of a failed request as three strings; only the message has a getter, and
 * toString prints all three.
 */
package com.norratix.wearaday.net.err;

/**
 * <p>
 * 请求失败的信息: HTTP 状态码 (连接失败时为空), 详情 (请求或响应体) 和说明</>
 */
public class ExceptionInfo {

    final String code;
    final String detail;
    final String message;

    public ExceptionInfo(String code, String detail, String message) {
        this.code = code;
        this.detail = detail;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ExceptionInfo{code=" + code + ", message=" + message + ", detail=" + detail + "}";
    }
}
