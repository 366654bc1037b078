// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: the image of a marker,
// given as a bitmap, a drawable resource (decoded by the MapView that shows it) or a plain colour.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	public final Bitmap bitmap;
	public final int resourceId;
	public final int color;

	BitmapDescriptor(Bitmap bitmap, int resourceId, int color) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
		this.color = color;
	}
}
