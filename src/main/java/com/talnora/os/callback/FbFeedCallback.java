/*
 * Holds one shared Facebook share listener: setting a new one replaces the old, and
 * getFbFeedListener returns null until one is set, so callers must check before calling onSuccess
 * or onFail.
 */
package com.talnora.os.callback;

/**
 * Facebook 分享回调
 */
public class FbFeedCallback {

	private static FbFeedCallback mInstance;
	private FbFeedListener mFbFeedListener;

	public interface FbFeedListener {
		void onSuccess();

		void onFail();
	}

	public static synchronized FbFeedCallback getInstance() {
		if (mInstance == null) {
			mInstance = new FbFeedCallback();
		}
		return mInstance;
	}

	public void setFbFeedListener(FbFeedListener listener) {
		mFbFeedListener = listener;
	}

	public FbFeedListener getFbFeedListener() {
		return mFbFeedListener;
	}
}
