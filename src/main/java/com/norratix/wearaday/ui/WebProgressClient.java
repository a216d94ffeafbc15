/*
 * Shows page load progress in WebActivity's progress bar. Once progress passes 90, it hides the
 * bar and enables the back and forward buttons when the web view has history in that direction.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {

    final WebActivity activity;

    WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressBar.getVisibility() != View.VISIBLE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setProgress(newProgress);
        // The check is strictly above 90: at 95 the bar hides, while at exactly 90 it stays
        // visible.
        if (newProgress > 90) {
            activity.progressBar.setVisibility(View.GONE);
            if (activity.webView.canGoBack()) {
                activity.backButton.setEnabled(true);
            }

            if (activity.webView.canGoForward()) {
                activity.forwardButton.setEnabled(true);
            }
        }
    }
}
