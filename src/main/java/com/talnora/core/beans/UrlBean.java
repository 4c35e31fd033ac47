package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * The SDK's dynamic URLs, as the URL server gives them.
 */
public class UrlBean {

	private final String efunPayPreferredUrl;
	private final String efunPaySpareUrl;

	public UrlBean(JSONObject json) {
		efunPayPreferredUrl = json.optString("efunPayPreferredUrl");
		efunPaySpareUrl = json.optString("efunPaySpareUrl");
	}

	public String getEfunPayPreferredUrl() {
		return efunPayPreferredUrl;
	}

	public String getEfunPaySpareUrl() {
		return efunPaySpareUrl;
	}
}
