/*
 * Process-wide holder for one VKFeedListener. It is created lazily under the class lock, and each
 * set call overwrites the previous listener.
 */
package com.talnora.os.callback;

public class VKFeedCallback {

	private static VKFeedCallback mInstance;
	
	private VKFeedListener mVKFeedListener;
	
	public interface VKFeedListener{
		public void onComplete();
		public void onCancel();
	}
	
	public static synchronized VKFeedCallback getInstance(){
		if(mInstance == null)  
			mInstance = new VKFeedCallback();
		return mInstance;
	}
	
	public void setVKFeedListener(VKFeedListener vkFeedListener){
		mVKFeedListener = vkFeedListener;
	}
	
	/**
	 * Returns null if no listener was ever set.
	 */
	public VKFeedListener getVKFeedListener(){
		return mVKFeedListener;
	}
}
