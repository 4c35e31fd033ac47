/*
 * Builds the web pay page address from the pay base URL, the game code and the order's fields. It
 * then starts the given intent with that address in the "url" extra.
 */
package com.talnora.googlepay.efuntask;

import java.net.URLEncoder;
import java.util.Map;

import android.content.Context;
import android.content.Intent;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.bean.WebOrderBean;

/**
 * 官网充值：以订单参数打开支付网页
 */
public class EfunPayUtil {

	/** Starts the web pay page (intent) at the pay URL, with the order's fields as its query ("url" extra). */
	public static void startGWWallet(Context context, WebOrderBean orderBean, Intent intent) {
		UrlBean bean = EfunDynamicUrl.getUrlBean(context);
		// A saved dynamic URL bean wins over the resource's preferred URL. Only values are
		// URL-encoded, so base B, game code G and userId "a b" give B +
		// "pay/web?gameCode=G&userId=a+b".
		StringBuilder url = new StringBuilder(bean != null ? bean.getEfunPayPreferredUrl()
				: EfunResConfiguration.getGamePreferredUrl(context)).append("pay/web?gameCode=")
				.append(EfunResConfiguration.getGameCode(context));
		try {
			for (Map.Entry<String, String> e : orderBean.getParams().entrySet()) {
				url.append('&').append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		intent.putExtra("url", url.toString());
		context.startActivity(intent);
	}
}
