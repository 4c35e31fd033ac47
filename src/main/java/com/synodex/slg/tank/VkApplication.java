package com.synodex.slg.tank;

import com.talnora.os.utils.EfunHelper;
import com.talnora.vk.sdk.entrance.VkManager;
import com.ixbetro.shell.GameApplication;

/**
 * Application that adds VK startup to the base application.
 */
public class VkApplication extends GameApplication {
	@Override
	public void onCreate() {
		// Base setup runs first; VK init only follows it.
		super.onCreate();
		// Initialize VK only when the app id resource is present
		int appId = EfunHelper.getIntResByName(this, "com_vk_sdk_AppId");
		if (appId != 0) {
			VkManager.getInstance().vkInit(this);
		}
	}
}
