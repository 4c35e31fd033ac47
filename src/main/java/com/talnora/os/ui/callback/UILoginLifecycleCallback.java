/*
 * Lazily created singleton holding the single UILoginLifecycleListener that PageContainer calls at
 * each of its six lifecycle steps; setting a new listener replaces the old one, and null stops the
 * calls.
 */
package com.talnora.os.ui.callback;

public class UILoginLifecycleCallback {
	private static UILoginLifecycleCallback mInstance;

	public static synchronized UILoginLifecycleCallback getInstance() {
		if (null == mInstance) {
			mInstance = new UILoginLifecycleCallback();
		}

		return mInstance;
	}

	public interface UILoginLifecycleListener {
		public void onCreate();

		public void onStart();

		public void onResume();

		public void onPause();

		public void onStop();

		public void onDestroy();
	}

	private UILoginLifecycleListener mUILoginLifecycleListener;

	public void setUILoginLifecycleListener(
			UILoginLifecycleListener _mUILoginLifecycleListener) {
		this.mUILoginLifecycleListener = _mUILoginLifecycleListener;
	}

	public UILoginLifecycleListener getUILoginLifecycleListener() {
		return mUILoginLifecycleListener;
	}

}
