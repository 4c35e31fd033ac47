/*
 * When executed, posts the order bean's parameters to the game's preferred server under
 * "fortumo/order" and leaves the raw answer in response for the callback.
 */
package com.talnora.pay.fortumo.execute;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.fortumo.bean.FortumoBillingParamBean;

/**
 * Asks the pay server for a Fortumo order: {"result":"0000","orderId":…} when it is made.
 */
public class FortumoGetOrderCmd extends EfunCommand {

	private final String url;
	private final FortumoBillingParamBean bean;

	public FortumoGetOrderCmd(Context context, FortumoBillingParamBean bean) {
		// The URL is fixed at construction from the context.
		url = EfunResConfiguration.getGamePreferredUrl(context) + "fortumo/order";
		this.bean = bean;
	}

	@Override
	public void execute() throws Exception {
		response = doPost(url, bean.getParams());
	}
}
