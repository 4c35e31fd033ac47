/*
 * Finds resources by name and type in the application's own package. It returns 0 and logs a
 * warning when a name is absent, and findStringByName turns that 0 into "".
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * Looks resources up by name in the application's package.
 */
public class EfunResourceUtil {

	private static int findIdByName(Context context, String name, String type) {
		// getIdentifier searches the context's package, so the names must be declared in the app's
		// resources; 0 is never a valid resource id.
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		if (id == 0) {
			EfunLogUtil.logW("resource not found: " + type + "/" + name);
		}
		return id;
	}

	public static int findStringIdByName(Context context, String name) {
		return findIdByName(context, name, "string");
	}

	public static int findViewIdByName(Context context, String name) {
		return findIdByName(context, name, "id");
	}

	public static int findLayoutIdByName(Context context, String name) {
		return findIdByName(context, name, "layout");
	}

	public static int findAnimIdByName(Context context, String name) {
		return findIdByName(context, name, "anim");
	}

	public static int findArrayIdByName(Context context, String name) {
		return findIdByName(context, name, "array");
	}

	public static int findDrawableIdByName(Context context, String name) {
		return findIdByName(context, name, "drawable");
	}

	/** The string resource's text, or "" when there is none. */
	public static String findStringByName(Context context, String name) {
		int id = findStringIdByName(context, name);
		return id == 0 ? "" : context.getResources().getString(id);
	}
}
