package com.talnora.vk.util;

import android.app.Activity;
import android.content.Intent;

import com.talnora.vk.callback.VKLoginCallback;

import standin.SignInStandIn;

/**
 * The game's VK wrapper. VK sign-in is an outside service; here it goes to the sign-in stand-in
 * (stubs/), which answers at once, so no VK screen comes back through the activity hooks.
 */
public class VKManager {

	private static VKManager mInstance;

	public static synchronized VKManager getInstance() {
		if (mInstance == null) {
			mInstance = new VKManager();
		}
		return mInstance;
	}

	public void login(VKLoginCallback.VKLoginListener listener) {
		listener.onLoginFinish(SignInStandIn.login("vk"));
	}

	public void onResume(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
