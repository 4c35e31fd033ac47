package com.talnora.os.constant;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 界面配置，从字符串资源读取
 */
public class AppUiConfiguration {

	/** The prefix the sign-in requests put before a user name (string efunPrefixName). */
	public static String getPrefixName(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunPrefixName");
	}

	/** Whether the game runs on a channel (string efunChannelEnable is "true"). */
	public static boolean getChannelEnable(Context context) {
		return "true".equalsIgnoreCase(EfunResourceUtil.findStringByName(context, "efunChannelEnable"));
	}

	/** The channel's advertiser (string efunChannelAdvertiser). */
	public static String getChannelAdvertiser(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunChannelAdvertiser");
	}

	/** The channel's partner (string efunChannelPartner). */
	public static String getChannelPartner(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunChannelPartner");
	}

	/** The channel's payFrom for the orders (string efunChannelPayForm). */
	public static String getChannelPayFrom(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunChannelPayForm");
	}
}
