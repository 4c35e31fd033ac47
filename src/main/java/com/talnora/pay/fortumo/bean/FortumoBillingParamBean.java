/*
 * Holds the eleven fields of a Fortumo order request as a form parameter map, in the order given,
 * ready to post as is.
 */
package com.talnora.pay.fortumo.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fortumo 下单参数
 */
public class FortumoBillingParamBean {

	/**
	 * LinkedHashMap keeps the insertion order for the post and for toString.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public FortumoBillingParamBean(String uid, String gameCode, String serverCode, String creditId, String payForm,
			String moneyType, String money, String remark, String efunRole, String efunLevel, String serviceID) {
		params.put("uid", uid);
		params.put("gameCode", gameCode);
		params.put("serverCode", serverCode);
		params.put("creditId", creditId);
		params.put("payForm", payForm);
		params.put("moneyType", moneyType);
		params.put("money", money);
		params.put("remark", remark);
		params.put("efunRole", efunRole);
		params.put("efunLevel", efunLevel);
		params.put("serviceID", serviceID);
	}

	/**
	 * Returns the live map, not a copy, so changes made to it reach later posts.
	 */
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	public String toString() {
		return "FortumoBillingParamBean" + params;
	}
}
