/*
 * A web page activity whose page URL is the "url" string extra of the intent that started it, or
 * null when that extra is absent.
 */
package com.synodex.slg.tank;

import com.talnora.os.vk.FansWebClient;

/**
 * 游戏内网页：打开 OpenWebView 给出的 "url"
 */
public class WebViewActivity extends FansWebClient {

	@Override
	protected String getPageUrl() {
		return getIntent().getStringExtra("url");
	}
}
