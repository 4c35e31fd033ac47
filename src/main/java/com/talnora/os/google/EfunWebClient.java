/*
 * Shows the page named by the launching intent's "url" extra in the inherited web view, and when
 * the screen is destroyed tells the registered GuanWangFinishListener, if one is set, that it has
 * finished.
 */
package com.talnora.os.google;

import com.talnora.os.callback.GuanWangFinishCallback;
import com.talnora.os.vk.FansWebClient;

/**
 * 官网充值网页：打开 EfunPayUtil 给出的 "url"，关闭时通知 GuanWangFinishListener
 */
public class EfunWebClient extends FansWebClient {

	@Override
	protected String getPageUrl() {
		return getIntent().getStringExtra("url");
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
