package com.vk.sdk.api;

/**
 * Stand-in for the VK SDK (an outside service, not rebuilt): a request's failure.
 */
public class VKError {

	public final String errorMessage;

	public VKError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "VKError: " + errorMessage;
	}
}
