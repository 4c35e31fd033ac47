/*
 * Writes messages to the Android log under one tag at debug, info or warning level; String.valueOf
 * turns a null message into "null".
 */
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {

	private static final String TAG = "efun";

	public static void logD(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logI(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logW(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}
}
