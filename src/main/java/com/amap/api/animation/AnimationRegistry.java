/*
 * Maps names to AnimationData in a HashMap; putting an existing name replaces its entry, and get
 * returns null for unknown names.
 */
package com.amap.api.animation;

import java.util.HashMap;

public class AnimationRegistry {
	public HashMap<String, AnimationData> entries;

	public AnimationRegistry() {
		this.entries = new HashMap<>();
	}

	public void put(final String name, final AnimationData data) {
		this.entries.put(name, data);

	}

	public AnimationData get(final String name) {
		return this.entries.get(name);
	}

	public int size() {
		return this.entries.size();
	}
}
