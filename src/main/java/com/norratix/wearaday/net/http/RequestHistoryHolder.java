/*
 * Holds the single RequestHistory that getInstance returns, created when this holder class is
 * first initialized.
 */
package com.norratix.wearaday.net.http;

/**
 * <p>
 * RequestHistory 的单例持有类</>
 */
final class RequestHistoryHolder {

    static final RequestHistory instance = new RequestHistory();
}
