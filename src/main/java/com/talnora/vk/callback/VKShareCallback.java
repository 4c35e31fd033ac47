/*
 * Share-result listener: VKManager.share calls onComplete when posted, else onCancel.
 */
package com.talnora.vk.callback;

/**
 * VK 分享回调
 */
public class VKShareCallback {

	public interface VKShareListener {
		void onComplete();

		void onCancel();
	}
}
