package com.talnora.pay.fortumo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Fortumo 支付工具
 */
public class EfunHelper {

	/** Opens the web page in the browser. */
	public static void gotoWeb(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
