package com.vk.sdk.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import standin.SignInStandIn;

/**
 * Stand-in for the VK SDK (an outside service, not rebuilt): a VK API request. Run, it answers
 * at once with a response built from its method and parameters, or an error when no player is
 * signed in to VK (SignInStandIn).
 */
public class VKRequest {

	private static final Map<Long, VKRequest> registry = new ConcurrentHashMap<Long, VKRequest>();
	private static final AtomicLong ids = new AtomicLong();

	private final String methodName;
	private final VKParameters params;
	private VKRequestListener listener;
	private boolean cancelled;

	public VKRequest(String methodName, VKParameters params) {
		this.methodName = methodName;
		this.params = params;
	}

	public static VKRequest getRegisteredRequest(long id) {
		return registry.get(id);
	}

	public long registerObject() {
		long id = ids.incrementAndGet();
		registry.put(id, this);
		return id;
	}

	public void unregisterObject() {
		registry.values().remove(this);
	}

	public void setRequestListener(VKRequestListener listener) {
		this.listener = listener;
	}

	public void executeWithListener(VKRequestListener listener) {
		this.listener = listener;
		if (cancelled) {
			return;
		}
		String user = SignInStandIn.login("vk");
		if (user == null) {
			listener.onError(new VKError("no VK user signed in"));
			return;
		}
		try {
			listener.onComplete(new VKResponse(new JSONObject().put("response",
					new JSONObject().put("method", methodName).put("user", user).put("params", new JSONObject(params)))));
		} catch (Exception e) {
			listener.onError(new VKError(e.toString()));
		}
	}

	public void cancel() {
		cancelled = true;
	}

	public enum VKProgressType {
		Download, Upload
	}

	public abstract static class VKRequestListener {
		public void onComplete(VKResponse response) {
		}

		public void onError(VKError error) {
		}

		public void onProgress(VKProgressType progressType, long bytesLoaded, long bytesTotal) {
		}

		public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
		}
	}
}
