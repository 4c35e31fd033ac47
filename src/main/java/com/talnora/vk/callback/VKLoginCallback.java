package com.talnora.vk.callback;

/**
 * VK 登录回调
 */
public class VKLoginCallback {

	public interface VKLoginListener {
		/** The VK sign-in token of the player, or null when the sign-in was cancelled. */
		void onLoginFinish(String loginInfo);
	}
}
