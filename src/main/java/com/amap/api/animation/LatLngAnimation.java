/*
 * Moves a point from a start coordinate toward the LatLng given at construction, writing longitude
 * to values.x and latitude to values.y. The start fields are public and stay 0.0 until something
 * sets them.
 */
package com.amap.api.animation;

import com.amap.api.maps.model.LatLng;

public class LatLngAnimation extends BaseAnimation {
	public LatLngAnimation(final LatLng latlng) {
		this.startLongitude = 0.0;
		this.startLatitude = 0.0;
		this.endLongitude = 0.0;
		this.endLatitude = 0.0;
		this.currentLongitude = 0.0;
		this.currentLatitude = 0.0;
		this.endLongitude = latlng.longitude;
		this.endLatitude = latlng.latitude;
	}

	@Override
	protected void interpolate(final float input, final AnimationValues values) {
		this.currentLongitude = this.startLongitude;
		this.currentLatitude = this.startLatitude;
		// An axis whose start and end are equal keeps its start value exactly. Otherwise it is
		// blended linearly: start longitude 116.0, end 117.0 and input 0.25 give 116.25.
		if (this.startLongitude != this.endLongitude) {
			this.currentLongitude = this.startLongitude + (this.endLongitude - this.startLongitude) * input;
		}
		if (this.startLatitude != this.endLatitude) {
			this.currentLatitude = this.startLatitude + (this.endLatitude - this.startLatitude) * input;
		}
		values.x = this.currentLongitude;
		values.y = this.currentLatitude;
	}

	public double startLongitude;
	public double startLatitude;
	public double endLongitude;
	public double endLatitude;
	public double currentLongitude;
	public double currentLatitude;
}
