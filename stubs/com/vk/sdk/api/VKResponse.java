package com.vk.sdk.api;

import org.json.JSONObject;

/**
 * Stand-in for the VK SDK (an outside service, not rebuilt): a request's answer.
 */
public class VKResponse {

	public final JSONObject json;

	public VKResponse(JSONObject json) {
		this.json = json;
	}
}
