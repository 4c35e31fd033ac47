package com.talnora.core.task.command.impl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Asks the preferred URL server for the game's dynamic URLs, and the spare one when the preferred
 * one gives no usable answer.
 */
public class EfunDynamicUrlCmd extends EfunCommand {

	private final String gameCode;
	private final String preferredUrl;
	private final String spareUrl;
	private UrlBean result;

	public EfunDynamicUrlCmd(String gameCode, String preferredUrl, String spareUrl) {
		this.gameCode = gameCode;
		this.preferredUrl = preferredUrl;
		this.spareUrl = spareUrl;
	}

	@Override
	public void execute() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("gameCode", gameCode);
		for (String url : new String[] { preferredUrl, spareUrl }) {
			String answer = doPost(url, params);
			if (answer != null) {
				try {
					result = new UrlBean(new JSONObject(answer));
					response = answer;
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** The URLs got, or null when neither server answered. */
	public UrlBean getResult() {
		return result;
	}
}
