// Stand-in for the AMap SDK's com.amap.api.maps.model.Marker: a marker on an AMap, drawn by its
// MapView as its icon (or a coloured dot) with the title and snippet when the info window shows.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class Marker {
	private final MarkerOptions options;
	private final Runnable owner;
	private volatile boolean infoWindowShown;
	private volatile boolean removed;

	/** owner is told (run) whenever the marker changes, so that the map redraws. */
	public Marker(MarkerOptions options, Runnable owner) {
		this.options = options;
		this.owner = owner;
	}

	public void setPosition(LatLng position) {
		options.position = position;
		owner.run();
	}

	public void remove() {
		removed = true;
		owner.run();
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		owner.run();
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public boolean isRemoved() {
		return removed;
	}
}
