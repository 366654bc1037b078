/*
 * Holds a target LatLng, but interpolate writes nothing, so applying it leaves the shared values
 * untouched.
 */
package com.amap.api.animation;

import com.amap.api.maps.model.LatLng;

public class PointAnimation extends BaseAnimation {
	public PointAnimation(final LatLng position) {
		this.position = position;
	}

	@Override
	protected void interpolate(final float input, final AnimationValues values) {
	}

	public LatLng position;
}
