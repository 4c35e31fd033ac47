/*
 * Builds a URL-encoded form body from the name-value pairs, POSTs it, and passes the status code
 * and body text to the optional listener. exec runs the request on the caller's thread or on a new
 * thread, and nothing is retried. On any exception the listener still runs with whatever was
 * reached: status 0 and a null response if no status arrived, or the status and a null response if
 * reading the body failed.
 */
package com.ixbetro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

import com.ixbetro.shell.utils.Log;

/**
 * A form POST whose status and answer go to a listener; the listener is called on the thread
 * that runs the request (a new one when asked to run asynchronously).
 */
public class HttpConnection {

	public interface CallbackListener {
		void callBack(int statusCode, String response);
	}

	private final String url;
	private final List<NameValuePair> params;
	private final CallbackListener listener;

	private HttpConnection(String url, List<NameValuePair> params, CallbackListener listener) {
		this.url = url;
		this.params = params;
		this.listener = listener;
	}

	public static HttpConnection create(String url, List<NameValuePair> params, CallbackListener listener) {
		return new HttpConnection(url, params, listener);
	}

	public void exec(boolean async) {
		if (async) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					request();
				}
			}).start();
		} else {
			request();
		}
	}

	private void request() {
		// 0 is not an HTTP status code, so a listener can tell a request that got no answer from
		// one that did.
		int status = 0;
		String response = null;
		try {
			StringBuilder body = new StringBuilder();
			for (NameValuePair pair : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Names and values are both encoded, and a null value is sent as empty, so a=1 and
				// b=null give "a=1&b=".
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 5 seconds, and each read may wait up to 10 seconds; either
			// timeout ends in the catch.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			status = conn.getResponseCode();
			// Statuses of 400 and above carry their body on the error stream, which may be null;
			// the null check in the loop then leaves the response as "".
			try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; in != null && (n = in.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
				response = buf.toString("UTF-8");
			}
		} catch (Exception e) {
			Log.e("HttpConnection", "request to " + url + " failed", e);
		}
		// With no listener the answer is dropped, as for StatSender's posts, which pass null.
		if (listener != null) {
			listener.callBack(status, response);
		}
	}
}
