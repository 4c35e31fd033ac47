/*
 * Null and whitespace-only strings count as empty; isAllNotEmpty is true when none of its
 * arguments is empty, which includes the case of no arguments.
 */
package com.talnora.core.tools;

public class EfunStringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isAllNotEmpty(String... strs) {
		for (String str : strs) {
			if (isEmpty(str)) {
				return false;
			}
		}
		return true;
	}
}
