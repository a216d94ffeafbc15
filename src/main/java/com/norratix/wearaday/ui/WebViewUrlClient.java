/*
 * Keeps every link inside WebActivity's web view. Each requested url is loaded in the same view,
 * and returning true tells WebView that the load was handled.
 */
package com.norratix.wearaday.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

    final WebActivity activity;

    WebViewUrlClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
