package com.talnora.vk.sdk.entrance;

import android.content.Context;

import com.talnora.os.utils.EfunHelper;

import standin.SignInStandIn;

/**
 * VK SDK 初始化：starts VK (the sign-in stand-in in stubs/ here) with the app id of the
 * com_vk_sdk_AppId resource.
 */
public class VkManager {

	private static VkManager mInstance;

	public static synchronized VkManager getInstance() {
		if (mInstance == null) {
			mInstance = new VkManager();
		}
		return mInstance;
	}

	public void vkInit(Context context) {
		SignInStandIn.initialize("vk", EfunHelper.getIntResByName(context, "com_vk_sdk_AppId"));
	}
}
