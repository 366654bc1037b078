// Stand-in for the AMap SDK's com.amap.api.maps.model.MarkerOptions: what a new marker shows.
package com.amap.api.maps.model;

public final class MarkerOptions {
	BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(0f);
	LatLng position;
	String title;
	String snippet;
	boolean draggable;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	/**
	 * Unread here; the SDK drags such markers on long press.
	 */
	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}
}
