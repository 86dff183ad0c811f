package com.nd.commplatform.feedback;

import java.util.HashMap;

/**
 * Named values handed to a page. The key is the number the receiving page reads the bundle back
 * under (MessageCenter.getParams(key)).
 */
public class ParamBundle {
	private final int key;
	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public ParamBundle(int key) {
		this.key = key;
	}

	public int getKey() {
		return key;
	}

	public void put(String name, Object value) {
		values.put(name, value);
	}

	public Object get(String name) {
		return values.get(name);
	}
}
