package com.talnora.pay.fortumo.execute;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Asks the pay server whether Fortumo pay is open for the game: {"isvalid":"0"} when it is,
 * else the "url" of the page to pay on.
 */
public class FbControlCmd extends EfunCommand {

	private final String url;
	private final Map<String, String> params = new HashMap<String, String>();

	public FbControlCmd(Context context, String gameCode) {
		url = EfunResConfiguration.getGamePreferredUrl(context) + "fortumo/control";
		params.put("gameCode", gameCode);
	}

	@Override
	public void execute() throws Exception {
		response = doPost(url, params);
	}
}
