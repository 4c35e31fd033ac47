/*
 * Builds one EventArgs holding the configured qdKey and gameKey when constructed. getPayChannel
 * returns that same object on every call.
 */
package com.ixbetro.shell.delegate;

import com.ixbetro.shell.Config;
import com.selritra.api.EventArgs;

/**
 * The pay channel the shell's payments go through.
 */
public class PayDelegate {

	private final EventArgs payChannel = new EventArgs();

	public PayDelegate() {
		payChannel.addEventData("qdKey", Config.instance().QD_Key);
		payChannel.addEventData("gameKey", Config.instance().Game_Key);
	}

	/**
	 * Callers share this one instance, and addEventData on it changes it for all of them; clone
	 * gives a separate copy.
	 */
	public EventArgs getPayChannel() {
		return payChannel;
	}
}
