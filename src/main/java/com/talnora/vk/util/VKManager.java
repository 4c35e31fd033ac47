package com.talnora.vk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.callback.VKShareCallback;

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

	/** Readies VK for the game's activity; VK keeps no state here, the stand-in answers at once. */
	public void init(Activity activity) {
		VKLogUtil.logD("init:", activity.getClass().getName());
	}

	/** Posts the message, picture and link to the player's VK wall: done, or cancelled when the player is not signed in. */
	public void share(Context context, String message, String picPath, String linkCaption, String linkUrl,
			boolean needQQZone, VKShareCallback.VKShareListener listener) {
		if (SignInStandIn.share("vk", message + " " + linkCaption + " " + linkUrl)) {
			listener.onComplete();
		} else {
			listener.onCancel();
		}
	}

	public void onResume(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
