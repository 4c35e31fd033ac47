/*
 * Logs debug text under tag efun_vk, the tag argument prefixing the message.
 */
package com.talnora.vk.util;

import android.util.Log;

/**
 * VK 日志
 */
public class VKLogUtil {

	public static void logD(String tag, String msg) {
		Log.d("efun_vk", tag + msg);
	}
}
