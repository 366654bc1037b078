// Stand-in for the AMap navigation SDK's com.amap.api.navi.IGpsCallback: how the GPS source
// (com.amap.api.animation.GpsLocator) reports to the navigation control.
package com.amap.api.navi;

import android.location.Location;

public interface IGpsCallback {
	void onLocationChanged(int type, Location location);

	void onGpsStarted();
}
