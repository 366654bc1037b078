// Stand-in for the AMap SDK's com.amap.api.maps.model.Polyline: a line on an AMap, drawn by its
// MapView until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final PolylineOptions options;
	private final Runnable owner;
	private volatile boolean removed;

	/** owner is told (run) whenever the line changes, so that the map redraws. */
	public Polyline(PolylineOptions options, Runnable owner) {
		this.options = options;
		this.owner = owner;
	}

	public void remove() {
		removed = true;
		owner.run();
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(options.points);
	}

	public int getColor() {
		return options.color;
	}

	public float getWidth() {
		return options.width;
	}

	public boolean isRemoved() {
		return removed;
	}
}
