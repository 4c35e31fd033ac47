/*
 * Activity that shows one page in a full-screen WebView with JavaScript on. The URL comes from
 * getPageUrl, which reads the "activityUrl" extra and which subclasses override to read another
 * extra.
 */
package com.talnora.os.vk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * VK 官方页面：打开 "activityUrl"。The other web pages extend it with their own URL.
 */
public class FansWebClient extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getPageUrl());
	}

	protected String getPageUrl() {
		return getIntent().getStringExtra("activityUrl");
	}
}
