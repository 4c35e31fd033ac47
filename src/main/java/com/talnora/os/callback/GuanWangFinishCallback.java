/*
 * Holds one shared listener for the closing of the web pay page. A new listener replaces the old
 * one, and the getter returns null until one is set, so callers must check before calling
 * onFinished.
 */
package com.talnora.os.callback;

/**
 * 官网充值页面关闭回调
 */
public class GuanWangFinishCallback {

	private static GuanWangFinishCallback mInstance;
	private GuanWangFinishListener mGuanWangFinishListener;

	public interface GuanWangFinishListener {
		void onFinished();
	}

	public static synchronized GuanWangFinishCallback getInstance() {
		if (mInstance == null) {
			mInstance = new GuanWangFinishCallback();
		}
		return mInstance;
	}

	public void setGuanWangFinishListener(GuanWangFinishListener listener) {
		mGuanWangFinishListener = listener;
	}

	public GuanWangFinishListener getGuanWangFinishListener() {
		return mGuanWangFinishListener;
	}
}
