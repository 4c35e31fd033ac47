/*
 * Answers GetConfig with a JSON object of the game name, installed version, game key, qdKey and
 * device uuid. The game name stays empty until putGameName sets it.
 */
package com.ixbetro.shell.listener.impl;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixbetro.shell.Config;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * Answers the game's GetConfig call with the shell's settings.
 */
public class GetConfigListener implements IToCallListener {

	private String gameName = "";

	public void putGameName(String gameName) {
		this.gameName = gameName;
	}

	@Override
	public String toCall(String param) {
		try {
			return new JSONObject().put("gameName", gameName).put("version", IxbetroHelper.getVersion())
					.put("gameKey", Config.instance().Game_Key).put("qdKey", Config.instance().QD_Key)
					.put("uuid", Config.instance().uuid).toString();
		} catch (JSONException e) {
			// On a JSON error the game gets "", the same answer as for a function with no
			// listener.
			return "";
		}
	}
}
