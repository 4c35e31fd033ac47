/*
 * Fetches the game's dynamic URLs in the background with EfunDynamicUrlCmd and saves the raw JSON
 * answer in "Efun.db", where getUrlBean reads it back. Reads keep seeing the last answer that
 * parsed until another fetch succeeds.
 */
package com.talnora.core.url;

import org.json.JSONObject;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;

/**
 * Gets the game's dynamic URLs and keeps the last ones got in "Efun.db".
 */
public class EfunDynamicUrl {

	private static final String KEY = "EFUN_DYNAMIC_URL";

	public static void initDynamicUrl(final Context context, String gameCode, String preferredUrl, String spareUrl,
			final EfunCommandCallBack callBack) {
		EfunDynamicUrlCmd cmd = new EfunDynamicUrlCmd(gameCode, preferredUrl, spareUrl);
		cmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// Runs on the main thread after the command. Only a parsed result overwrites the
				// saved answer, so a failed fetch keeps the previous URLs, and the caller's
				// callback hears both cases.
				if (((EfunDynamicUrlCmd) command).getResult() != null) {
					EfunDatabase.saveSimpleInfo(context, "Efun.db", KEY, command.getResponse());
				}
				if (callBack != null) {
					callBack.cmdCallBack(command);
				}
			}
		});
		new EfunCommandAsyncTask(context, cmd).asyncExcute();
	}

	/** The URLs last got, or null when none were. */
	public static UrlBean getUrlBean(Context context) {
		String saved = EfunDatabase.getSimpleString(context, "Efun.db", KEY);
		if (TextUtils.isEmpty(saved)) {
			return null;
		}
		try {
			return new UrlBean(new JSONObject(saved));
		} catch (Exception e) {
			// A saved value that no longer parses as JSON is treated as nothing saved.
			return null;
		}
	}
}
