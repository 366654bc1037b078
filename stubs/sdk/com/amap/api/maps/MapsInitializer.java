// Stand-in for the AMap SDK's com.amap.api.maps.MapsInitializer: this map renderer needs no API
// key, so the key is accepted and not used.
package com.amap.api.maps;

public final class MapsInitializer {
	private MapsInitializer() {
	}

	public static void setApiKey(String key) {
	}
}
