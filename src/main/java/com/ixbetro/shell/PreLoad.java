package com.ixbetro.shell;

/**
 * Loads what the shell needs before the game shows: its settings.
 */
public class PreLoad {

	public static void exe() {
		Config.instance();
	}
}
