/*
 * Collects the Google Play order's fields by name in insertion order; BaseBillActivity copies
 * them, adds the SKU and posts them to the pay server. Setting a field again replaces its value
 * but keeps its first position.
 */
package com.talnora.googlepay.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Google Play 订单：随支付结果发给支付服务器
 */
public class GoogleOrderBean {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void setUserId(String userId) {
		params.put("userId", userId);
	}

	public void setCreditId(String creditId) {
		params.put("creditId", creditId);
	}

	public void setServerCode(String serverCode) {
		params.put("serverCode", serverCode);
	}

	public void setEfunLevel(String efunLevel) {
		params.put("efunLevel", efunLevel);
	}

	public void setEfunRole(String efunRole) {
		params.put("efunRole", efunRole);
	}

	public void setRemark(String remark) {
		params.put("remark", remark);
	}

	public void setLanguage(String language) {
		params.put("language", language);
	}

	public void setPayFrom(String payFrom) {
		params.put("payFrom", payFrom);
	}

	public void setSku(String sku) {
		params.put("sku", sku);
	}

	/** The fields set, by name, in the order set. */
	public Map<String, String> getParams() {
		// Returns the live map rather than a copy, so a caller's changes show up in the order.
		return params;
	}
}
