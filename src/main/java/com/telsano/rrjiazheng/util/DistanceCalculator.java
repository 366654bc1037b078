package com.telsano.rrjiazheng.util;

import com.amap.api.maps.model.LatLng;

/**
 * Straight-line (great-circle) distance between two map points.
 */
public class DistanceCalculator {

	/**
	 * Mean earth radius in metres.
	 */
	private static final double EARTH_RADIUS = 6371000;

	/** Distance in metres by the haversine formula. */
	public static double calculateDistance(LatLng from, LatLng to) {
		double lat1 = Math.toRadians(from.latitude);
		double lat2 = Math.toRadians(to.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(to.longitude - from.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Capping at 1 keeps asin defined when rounding pushes sqrt(h) just above 1, as with
		// near-antipodal points.
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
