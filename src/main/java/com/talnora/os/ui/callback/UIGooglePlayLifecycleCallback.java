/*
 * Keeps one optional UIGooglePlayLifecycleListener in a lazily created singleton, so one part of
 * the code can register handlers for the create, start, resume, pause, stop and destroy steps and
 * another can fetch and call them. Setting a listener replaces the earlier one, and null clears
 * it.
 */
package com.talnora.os.ui.callback;

public class UIGooglePlayLifecycleCallback {
	private static UIGooglePlayLifecycleCallback mInstance;

	public static synchronized UIGooglePlayLifecycleCallback getInstance() {
		if (null == mInstance) {
			mInstance = new UIGooglePlayLifecycleCallback();
		}

		return mInstance;
	}

	public interface UIGooglePlayLifecycleListener {
		public void onCreate();

		public void onStart();

		public void onResume();

		public void onPause();

		public void onStop();

		public void onDestroy();
	}

	private UIGooglePlayLifecycleListener mUIGooglePlayLifecycleListener;

	public void setUIGooglePlayLifecycleListener(
			UIGooglePlayLifecycleListener _mUIGooglePlayLifecycleListener) {
		this.mUIGooglePlayLifecycleListener = _mUIGooglePlayLifecycleListener;
	}

	public UIGooglePlayLifecycleListener getUIGooglePlayLifecycleListener() {
		return mUIGooglePlayLifecycleListener;
	}
}
