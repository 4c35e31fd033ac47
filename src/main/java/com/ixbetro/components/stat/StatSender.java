package com.ixbetro.components.stat;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.ixbetro.util.HttpConnection;

/**
 * Posts one stat of the given type and fields to the stat server, in the background.
 */
class StatSender {

	static void send(String url, String type, String... keysAndValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", type));
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			params.add(new BasicNameValuePair(keysAndValues[i], keysAndValues[i + 1]));
		}
		HttpConnection.create(url, params, null).exec(true);
	}
}
