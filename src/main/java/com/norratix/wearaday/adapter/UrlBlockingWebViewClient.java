/*
 * Stops every navigation inside a WebView it is attached to. Returning true from
 * shouldOverrideUrlLoading tells the WebView the app has handled the URL, so the WebView loads
 * nothing.
 */
package com.norratix.wearaday.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlBlockingWebViewClient extends WebViewClient {
    final CommunityDetailAdapter adapter;

    UrlBlockingWebViewClient(CommunityDetailAdapter adapter) {
      super();
      this.adapter = adapter;
    }

    @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {

       return true;
    }

  }
