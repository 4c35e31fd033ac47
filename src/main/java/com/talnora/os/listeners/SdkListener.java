/*
 * Turns each sign-in screen request into a form POST to the game's preferred server at
 * "efun/<action>", run as an async command, and handles the JSON answer in its callback. The
 * request type picks the action and decides which content values fill the parameters. Every
 * answer's message is shown as a toast. Codes 1000 and 1006 notify the screens; for request types
 * up to REQUEST_REGISTER they also fill the static platform_* fields and end the login through the
 * game's listener.
 */
package com.talnora.os.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * 登录请求：PageContainer 按 efunLoginListenerName 创建。Sends each request to the sign-in
 * server at efunGamePreferredUrl, shows its message, and on success (1000, 1006) tells the
 * screens and, where the sign-in ends, keeps the sign-in and tells the game's login listener.
 */
public class SdkListener extends SdkManager {

	/** The last sign-in's sign, time, type ("efun", "mac", "fb", "vk") and user name. */
	public static String platform_sign = "";
	public static String platform_timeStamp = "";
	public static String platform_loginType = "";
	public static String platform_userName = "";

	/**
	 * onAnswer indexes this array by request type, so every type at or below REQUEST_REGISTER
	 * needs an entry; index 0 is empty.
	 */
	private static final String[] LOGIN_TYPES = { "", "efun", "mac", "fb", "vk", "google", "twitter", "efun" };

	@Override
	public void sdkRequest(final Context context, Request requestEntity) {
		final int type = requestEntity.getRequestType();
		// Back needs no server call: the screens are told 1101, and the login ends with code 1101,
		// user id 0, an empty sign and time 0.
		if (type == Request.REQUEST_BACK) {
			sdkNotifyChange("1101");
			finishLogin(new LoginParameters("1101", 0, "", 0));
			return;
		}
		String[] values = requestEntity.getContentValues();
		final Map<String, String> params = new HashMap<String, String>();
		params.put("gameCode", EfunResConfiguration.getGameCode(context));
		String action;
		switch (type) {
		case Request.REQUEST_LOGIN_EFUN:
		case Request.REQUEST_REGISTER:
			action = type == Request.REQUEST_LOGIN_EFUN ? "login" : "register";
			params.put("userName", getUserName(context, values[0]));
			params.put("password", values[1]);
			// values[2] is not sent. The email is values[3] when at least four values are given,
			// else empty, so the two-row login sends an empty email.
			params.put("email", values.length > 3 ? values[3] : "");
			break;
		case Request.REQUEST_LOGIN_MAC:
			action = "third";
			params.put("platform", "mac");
			params.put("thirdId", macId());
			break;
		case Request.REQUEST_LOGIN_FACEBOOK:
		case Request.REQUEST_LOGIN_VK:
			action = "third";
			params.put("platform", type == Request.REQUEST_LOGIN_VK ? "vk" : "fb");
			params.put("thirdId", values[0]);
			break;
		case Request.REQUEST_RESET_PASSWORD:
			action = "reset";
			params.put("userName", getUserName(context, values[0]));
			params.put("password", values[1]);
			params.put("newPassword", values[2]);
			break;
		case Request.REQUEST_RETRIEVE_PASSWORD:
			action = "retrieve";
			params.put("userName", getUserName(context, values[0]));
			params.put("email", values[1]);
			break;
		case Request.REQUEST_BIND_MAC:
		case Request.REQUEST_BIND_FACEBOOK:
		case Request.REQUEST_BIND_VK:
			action = "bind";
			params.put("userName", getUserName(context, values[0]));
			params.put("password", values[1]);
			// Binding reads values[3], and values[4] for fb and vk, with no length check, so these
			// requests must carry at least four or five values.
			params.put("email", values[3]);
			params.put("platform", type == Request.REQUEST_BIND_MAC ? "mac" : type == Request.REQUEST_BIND_VK ? "vk" : "fb");
			params.put("thirdId", type == Request.REQUEST_BIND_MAC ? macId() : values[4]);
			break;
		// Any other request type sends nothing and gets no answer.
		default:
			return;
		}
		// The preferred URL is used as a plain prefix, so it must end with a slash for "efun/" to
		// join as a path.
		final String url = EfunResConfiguration.getGamePreferredUrl(context) + "efun/" + action;
		EfunCommand command = new EfunCommand() {
			@Override
			public void execute() throws Exception {
				response = doPost(url, params);
			}
		};
		command.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				onAnswer(context, type, cmd.getResponse());
			}
		});
		new EfunCommandAsyncTask(context, command).asyncExcute();
	}

	private void onAnswer(Context context, int type, String response) {
		JSONObject answer = null;
		try {
			// A null response and text that is not a JSON object both end in the network-error
			// toast below.
			answer = response == null ? null : new JSONObject(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (answer == null) {
			toast(context, EfunResourceUtil.findStringByName(context, Controls.instance().getLanguageName("toast_network_error")));
			return;
		}
		String code = answer.optString("code");
		toast(context, answer.optString("message"));
		if ("1000".equals(code) || "1006".equals(code)) {
			sdkNotifyChange(code);
			if (type <= Request.REQUEST_REGISTER) {
				platform_sign = answer.optString("sign");
				platform_timeStamp = answer.optString("timestamp");
				platform_loginType = LOGIN_TYPES[type];
				platform_userName = answer.optString("userName");
				finishLogin(new LoginParameters(code, answer.optLong("userId"), answer.optString("sign"),
						answer.optLong("timestamp")));
			}
		}
	}

	/**
	 * Does nothing when no game login listener is set, so a result that arrives before one is
	 * registered is dropped.
	 */
	private static void finishLogin(LoginParameters params) {
		if (getEfunLoginListener() != null) {
			getEfunLoginListener().onFinishLoginProcess(params);
		}
	}

	/**
	 * A null or empty message shows nothing.
	 */
	private static void toast(Context context, String message) {
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/** This device's id for the guest (mac) login. */
	private static String macId() {
		// A name-based UUID built from the build fingerprint, model and serial, so the same device
		// gives the same id on every call.
		return UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL + Build.SERIAL).getBytes()).toString();
	}

	@Override
	public String sdkClauseContent(Context context) {
		return EfunResourceUtil.findStringByName(context, Controls.instance().getLanguageName("clause_content"));
	}
}
