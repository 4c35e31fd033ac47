/*
 * Process-wide holder for a single UILifecycleListener. getInstance lazily creates the one
 * instance under the class lock, and the setter replaces any earlier listener.
 */
package com.talnora.os.callback;

public class UILifecycleCallback {

	private static UILifecycleCallback mInstance;
	
	private UILifecycleListener mUILifecycleListener;
	
	public interface UILifecycleListener {
		void onStart();
		void onStop();
		void onResume();
		void onPause();
	}
	
	public static synchronized UILifecycleCallback getInstance(){
		if(mInstance == null)  
			mInstance = new UILifecycleCallback();
		return mInstance;  
	}
	
	
	public void setUILifecycleListener(UILifecycleListener uiLifecycleListener){
		mUILifecycleListener = uiLifecycleListener;
	}
	
	/**
	 * Returns null until a listener has been set.
	 */
	public UILifecycleListener getUILifecycleListener(){
		return mUILifecycleListener;
	}
}
