// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.AMapNaviPath: a calculated route
// as the app reads it (length, time, strategy, points); filled through NaviPath.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
	public int[] wayPointIndex;
	int allLength;
	int allTime;
	int strategy;
	List<NaviLatLng> coordList = new ArrayList<NaviLatLng>();

	public int getAllLength() {
		return allLength;
	}

	public int getAllTime() {
		return allTime;
	}

	public int getStrategy() {
		return strategy;
	}

	public List<NaviLatLng> getCoordList() {
		return coordList;
	}
}
