package com.ixbetro.components.stat;

/**
 * The stat of a version update the player takes.
 */
public class VersionUpdateStat {

	/** updateType: 2 a manual download. */
	public static void sendUpdateVersionToService(String url, String version, String uuid, String gameKey,
			String qdKey, String newVersion, int updateType) {
		StatSender.send(url, "update", "uuid", uuid, "gameKey", gameKey, "qdKey", qdKey, "version", version,
				"newVersion", newVersion, "updateType", String.valueOf(updateType));
	}
}
