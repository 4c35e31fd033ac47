package com.ixbetro.shell.delegate;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's sign-in for the shell: the SDK's login parameters, the game's server list and the
 * server selected; each server entry carries the player's fields on it.
 */
public class LoginDelegate {

	private Map<String, String> loginParams;
	private JSONArray serverList = new JSONArray();
	private int selectServerId;

	/** Keeps the SDK's login parameters for the bridge login. */
	public void login(Map<String, String> params) {
		loginParams = params;
	}

	/** The SDK's login parameters, or null before a sign-in. */
	public Map<String, String> loginParams() {
		return loginParams;
	}

	/** The game's server list: a JSON array of servers, each with its serverId. */
	public void setAllServerList(String json) {
		try {
			serverList = new JSONArray(json);
		} catch (JSONException e) {
			serverList = new JSONArray();
		}
	}

	public void setSelectServerId(int serverId) {
		selectServerId = serverId;
	}

	/** The entry of that server, or null. */
	public JSONObject getSelectServerInfo(int serverId) {
		for (int i = 0; i < serverList.length(); i++) {
			JSONObject server = serverList.optJSONObject(i);
			if (server != null && server.optInt("serverId", -1) == serverId) {
				return server;
			}
		}
		return null;
	}

	/** A field of the selected server's entry, or null. */
	public String getServerByKey(String key) {
		JSONObject server = getSelectServerInfo(selectServerId);
		return server == null || !server.has(key) ? null : server.optString(key);
	}

	/** A field of the player on the selected server, or null. */
	public String getPlayerInfoByKey(String key) {
		return getServerByKey(key);
	}
}
