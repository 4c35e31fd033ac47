/*
 * Lazily created singleton that gathers push settings into a map through chained setters.
 * startPush then adds the package name and registers with a copy of the settings.
 */
package com.talnora.pushnotification.task;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import standin.PushStandIn;

/**
 * 推送：collects the game's push settings, and startPush registers the device with the push
 * service (an outside service: the push stand-in in stubs/ here).
 */
public class EfunPushManager {

	private static EfunPushManager mInstance;
	private final Map<String, String> config = new HashMap<String, String>();

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized EfunPushManager getInstance() {
		if (mInstance == null) {
			mInstance = new EfunPushManager();
		}
		return mInstance;
	}

	/**
	 * Each setter overwrites any earlier value for its keys and returns this for chaining.
	 */
	public EfunPushManager setGameCode(Context context, String gameCode) {
		config.put("gameCode", gameCode);
		return this;
	}

	public EfunPushManager setPreUrl(Context context, String preUrl) {
		config.put("preUrl", preUrl);
		return this;
	}

	public EfunPushManager setSpareUrl(Context context, String spareUrl) {
		config.put("spareUrl", spareUrl);
		return this;
	}

	public EfunPushManager setPushConfig(Context context, String host, String key) {
		config.put("host", host);
		config.put("key", key);
		return this;
	}

	public EfunPushManager setAppPlatform(Context context, String appPlatform) {
		config.put("appPlatform", appPlatform);
		return this;
	}

	public void startPush(Context context) {
		config.put("packageName", context.getPackageName());
		// A copy is passed, so later setter calls do not change the registered settings.
		PushStandIn.register(new HashMap<String, String>(config));
	}
}
