package com.vk.sdk.api;

import java.util.HashMap;

/**
 * Stand-in for the VK SDK (an outside service, not rebuilt): a request's parameters.
 */
public class VKParameters extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
