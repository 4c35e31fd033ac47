package com.ixbetro.components.stat;

/**
 * The stat of each start-up step the player reaches.
 */
public class StepStat {

	public enum StepType {
		StartUpGame, APKVersionUpdate, SelectServer, BridgeLogin, BridgeLoginSuccess
	}

	public static void send(String url, String uuid, String gameKey, String qdKey, String version, StepType step) {
		StatSender.send(url, "step", "uuid", uuid, "gameKey", gameKey, "qdKey", qdKey, "version", version, "step",
				step.name());
	}
}
