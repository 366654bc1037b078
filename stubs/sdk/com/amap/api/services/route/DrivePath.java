// Stand-in for the AMap SDK's com.amap.api.services.route.DrivePath: one driving path.
package com.amap.api.services.route;

public class DrivePath {
	private final float distance;
	private final long duration;

	DrivePath(float distance, long duration) {
		this.distance = distance;
		this.duration = duration;
	}

	/** Length in metres. */
	public float getDistance() {
		return distance;
	}

	/** Driving time in seconds. */
	public long getDuration() {
		return duration;
	}
}
