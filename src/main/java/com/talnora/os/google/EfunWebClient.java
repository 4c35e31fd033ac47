package com.talnora.os.google;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.os.callback.GuanWangFinishCallback;

/**
 * 官网充值网页：打开 EfunPayUtil 给出的 "url"，关闭时通知 GuanWangFinishListener
 */
public class EfunWebClient extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GuanWangFinishCallback.GuanWangFinishListener listener = GuanWangFinishCallback.getInstance()
				.getGuanWangFinishListener();
		if (listener != null) {
			listener.onFinished();
		}
	}
}
