// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, 0, Color.RED);
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId, Color.RED);
	}

	/** A plain round marker of the given hue (0-360). */
	public static BitmapDescriptor defaultMarker(float hue) {
		// Gives a plain dot here, unlike the SDK's pin image.
		return new BitmapDescriptor(null, 0, Color.HSVToColor(new float[] { hue, 1f, 1f }));
	}
}
