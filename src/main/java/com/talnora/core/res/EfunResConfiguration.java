/*
 * Reads the game's SDK settings from string resources by name; a missing resource gives "", not
 * null, so an empty value marks a missing setting.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The game's SDK settings, read from string resources.
 */
public class EfunResConfiguration {

	public static String getGameCode(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameCode");
	}

	public static String getAppKey(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppKey");
	}

	public static String getLanguage(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunLanguage");
	}

	public static String getAppPlatform(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppPlatform");
	}

	/**
	 * BaseBillActivity takes the preferred and spare URLs as its pay server bases, and EfunPayUtil
	 * falls back to the preferred one when no dynamic URLs are saved.
	 */
	public static String getGamePreferredUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGamePreferredUrl");
	}

	public static String getGameSpareUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameSpareUrl");
	}
}
