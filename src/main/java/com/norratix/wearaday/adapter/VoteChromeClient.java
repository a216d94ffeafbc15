/*
 * A WebChromeClient for the vote WebView that adds no overrides, so the default chrome behaviour
 * applies; it keeps the adapter it was created for.
 */
package com.norratix.wearaday.adapter;

import android.webkit.WebChromeClient;

class VoteChromeClient extends WebChromeClient
{
    final CommunityDetailAdapter adapter;

    VoteChromeClient(CommunityDetailAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

}
