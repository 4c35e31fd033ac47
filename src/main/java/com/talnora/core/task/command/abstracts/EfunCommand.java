/*
 * Base of the SDK's background requests: a subclass's execute does the work, usually through
 * doPost, and stores the answer in response. The callback reads that answer after
 * EfunCommandAsyncTask has run execute. The message, if set, is shown in a progress dialog during
 * the run.
 */
package com.talnora.core.task.command.abstracts;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;

/**
 * A request the SDK runs off the main thread (see EfunCommandAsyncTask); its answer is kept as
 * the response and handed to the callback.
 */
public abstract class EfunCommand {

	/**
	 * Null until a subclass sets it; a doPost result of null leaves it null.
	 */
	protected String response;
	private String commandMsg;
	private EfunCommandCallBack callback;

	public abstract void execute() throws Exception;

	public String getResponse() {
		return response;
	}

	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}

	/** Posts the parameters form-encoded; returns the body of a 200 answer, else null. */
	protected static String doPost(String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			// Keys and values are URL-encoded as UTF-8 and joined as k=v pairs with '&' in the
			// map's iteration order. A null value is sent empty, so a="x y", b=null gives
			// a=x+y&b=.
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			// Any status other than 200 gives null without reading the body, the same as a network
			// failure, so callers treat both as a failed try.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
				return buf.toString("UTF-8");
			}
		} catch (Exception e) {
			// Connection, timeout (5 s to connect, 10 s to read) and encoding failures are logged
			// as warnings and give null.
			EfunLogUtil.logW("request to " + url + " failed: " + e);
			return null;
		}
	}
}
