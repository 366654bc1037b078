// Stand-in for the AMap SDK's com.amap.api.maps.model.MyLocationStyle: how the map draws the
// device's own position.
package com.amap.api.maps.model;

import android.graphics.Color;

public final class MyLocationStyle {
	public BitmapDescriptor icon;
	public int strokeColor = Color.BLUE;
	public float strokeWidth = 1f;
	public int radiusFillColor = Color.argb(40, 0, 0, 255);

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		this.strokeColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		this.strokeWidth = width;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		this.radiusFillColor = color;
		return this;
	}
}
