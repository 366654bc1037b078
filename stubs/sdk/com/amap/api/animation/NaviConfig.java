// Stand-in for the AMap SDK's navigation settings.
package com.amap.api.animation;

public class NaviConfig {
	public static int crossDisplayMode = 1;
	public static boolean reCalculateRouteForYaw = true;
	public static boolean reCalculateRouteForTrafficJam;
}
