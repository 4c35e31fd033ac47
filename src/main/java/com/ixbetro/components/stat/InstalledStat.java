/*
 * Records install stats in a private SharedPreferences file. isSaved tells whether the stat for
 * one uuid, gameKey, qdKey and version has been sent. save sends it, marks that combination and
 * stores the version that getOldVersion returns. Callers check isSaved before save so each
 * combination is sent once.
 */
package com.ixbetro.components.stat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The install stat: sent once for each installed version, which is then kept as the old version.
 */
public class InstalledStat {

	private static final String PREFS = "ixbetro_installed";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String key(String uuid, String gameKey, String qdKey, String version) {
		// Fields are joined with "|", so "u", "g", "q", "1.0" gives the key "u|g|q|1.0".
		return uuid + "|" + gameKey + "|" + qdKey + "|" + version;
	}

	public static boolean isSaved(Context context, String uuid, String gameKey, String qdKey, String version) {
		return prefs(context).getBoolean(key(uuid, gameKey, qdKey, version), false);
	}

	public static String getOldVersion(Context context) {
		// Empty until the first save.
		return prefs(context).getString("version", "");
	}

	/** installedType: 1 a new install, 3 an update of oldVersion. */
	public static void save(String url, Context context, String uuid, String gameKey, String qdKey, String version,
			int installedType, String oldVersion) {
		StatSender.send(url, "install", "uuid", uuid, "gameKey", gameKey, "qdKey", qdKey, "version", version,
				"installedType", String.valueOf(installedType), "oldVersion", oldVersion);
		// commit writes at once, and the mark is set as soon as the send has been started, not
		// after the server answers, because StatSender posts in the background.
		prefs(context).edit().putBoolean(key(uuid, gameKey, qdKey, version), true).putString("version", version).commit();
	}
}
