// Stand-in for the AMap SDK's route-id helper: a route id as the engine's two parts (thousands and rest).
package com.amap.api.animation;

public class RouteIdUtils {
	public static int[] splitRouteId(int routeId) {
		return new int[] { routeId / 1000, routeId % 1000 };
	}
}
