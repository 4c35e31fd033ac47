/*
 * Puts the player's ids and names into VK parameters for an apps.sendRequest request, registers
 * that request, and opens VKInviteActivity with what registerObject returns in the "request"
 * extra, so that screen can find the request and run it.
 */
package com.talnora.invite.entry;

import android.content.Context;
import android.content.Intent;

import com.talnora.vk.VKInviteActivity;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

/**
 * VK 邀请好友：registers the invite request with the player's role and opens VKInviteActivity,
 * which runs it.
 */
public class EfunFBInviteEntry {

	public static void startVKInvite(Context context, String uid, String language, String roleId, String roleName,
			String serverCode, String userName) {
		VKParameters params = new VKParameters();
		params.put("uid", uid);
		params.put("language", language);
		params.put("roleId", roleId);
		params.put("roleName", roleName);
		params.put("serverCode", serverCode);
		params.put("userName", userName);
		Intent intent = new Intent(context, VKInviteActivity.class);
		intent.putExtra("request", new VKRequest("apps.sendRequest", params).registerObject());
		context.startActivity(intent);
	}
}
