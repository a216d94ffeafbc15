/*
 * Opens the WebItem passed as "webItem" in a WebView with JavaScript on, with its title above the
 * page. The back and forward buttons start disabled. WebViewUrlClient and WebProgressClient are
 * given this activity, which holds the progress bar and buttons in package fields.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.WebItem;

/**
 * The in-app browser for the "webItem" extra: shows its title and loads its URL, keeping links inside the page
 * (WebViewUrlClient) and showing the load progress (WebProgressClient).
 */
public class WebActivity extends Activity implements View.OnClickListener {

	ProgressBar progressBar;
	WebView webView;
	View backButton;
	View forwardButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// The extra is required: without it webItem is null and the next line fails.
		WebItem webItem = (WebItem) getIntent().getSerializableExtra("webItem");
		((TextView) findViewById(R.id.title)).setText(webItem.getTitle());
		progressBar = (ProgressBar) findViewById(R.id.progress);
		webView = (WebView) findViewById(R.id.web_view);
		backButton = findViewById(R.id.back_btn);
		forwardButton = findViewById(R.id.forward_btn);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.loadUrl(webItem.getUrl());
	}

	@Override
	public void onClick(View view) {
		// Only the two buttons use this listener, so any view other than back means forward.
		if (view == backButton) {
			webView.goBack();
		} else {
			webView.goForward();
		}
	}
}
