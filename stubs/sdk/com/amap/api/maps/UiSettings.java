// Stand-in for the AMap SDK's com.amap.api.maps.UiSettings: the map's on-screen controls.
package com.amap.api.maps;

public final class UiSettings {
	volatile boolean myLocationButtonEnabled;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
