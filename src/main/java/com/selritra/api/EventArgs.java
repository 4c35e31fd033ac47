package com.selritra.api;

import java.util.HashMap;

/**
 * Event data by key, handed between the shell and the SDK handlers.
 */
public class EventArgs implements Cloneable {

	private HashMap<String, String> data = new HashMap<String, String>();

	public void addEventData(String key, String value) {
		data.put(key, value);
	}

	public String getEventData(String key) {
		return data.get(key);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EventArgs clone() {
		EventArgs copy = new EventArgs();
		copy.data = (HashMap<String, String>) data.clone();
		return copy;
	}
}
