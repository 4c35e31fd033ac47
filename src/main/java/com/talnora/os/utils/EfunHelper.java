package com.talnora.os.utils;

import android.content.Context;

/**
 * 资源工具
 */
public class EfunHelper {

	/** The integer resource of that name, or 0 when there is none. */
	public static int getIntResByName(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "integer", context.getPackageName());
		return id == 0 ? 0 : context.getResources().getInteger(id);
	}
}
