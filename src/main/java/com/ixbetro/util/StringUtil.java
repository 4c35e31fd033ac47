package com.ixbetro.util;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Whether newVersion is newer than curVersion, comparing the dot-separated numbers in order
	 * (a missing part counts as 0).
	 */
	public static boolean compare(String curVersion, String newVersion) {
		if (isEmpty(curVersion) || isEmpty(newVersion)) {
			return false;
		}
		String[] cur = curVersion.trim().split("\\.");
		String[] next = newVersion.trim().split("\\.");
		for (int i = 0; i < Math.max(cur.length, next.length); i++) {
			int a = i < cur.length ? parse(cur[i]) : 0;
			int b = i < next.length ? parse(next[i]) : 0;
			if (a != b) {
				return b > a;
			}
		}
		return false;
	}

	private static int parse(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
