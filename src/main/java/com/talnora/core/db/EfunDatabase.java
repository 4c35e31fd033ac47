package com.talnora.core.db;

import android.content.Context;

/**
 * Simple key/value storage of the SDK, kept in a shared-preferences file such as "Efun.db".
 */
public class EfunDatabase {

	public static void saveSimpleInfo(Context context, String fileName, String key, String value) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getSimpleString(Context context, String fileName, String key) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
	}
}
