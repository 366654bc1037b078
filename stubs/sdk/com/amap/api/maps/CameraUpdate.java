// Stand-in for the AMap SDK's com.amap.api.maps.CameraUpdate: a change of the map's camera.
// A null target or a NaN zoom/tilt leaves that part of the camera as it is.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;
	final float tilt;

	CameraUpdate(LatLng target, float zoom, float tilt) {
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt;
	}
}
