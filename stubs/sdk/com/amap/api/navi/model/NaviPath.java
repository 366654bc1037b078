// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.NaviPath: the engine-side builder
// of a path; what the app reads lands in its AMapNaviPath.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class NaviPath {
	public AMapNaviPath amapNaviPath = new AMapNaviPath();
	private final NaviLatLng maxCoord = new NaviLatLng();
	private final NaviLatLng minCoord = new NaviLatLng();
	private List<NaviLatLng> wayPoint;
	NaviLatLng startPoint, endPoint, center;
	int stepsCount, tollCost;
	List<AMapNaviStep> steps;
	LatLngBounds bounds;

	public void setAllLength(int allLength) { amapNaviPath.allLength = allLength; }
	public void setAllTime(int allTime) { amapNaviPath.allTime = allTime; }
	public void setStrategy(int strategy) { amapNaviPath.strategy = strategy; }
	public void setList(List<NaviLatLng> list) { amapNaviPath.coordList = list; }
	public void setStepsCount(int stepsCount) { this.stepsCount = stepsCount; }
	public void setTollCost(int tollCost) { this.tollCost = tollCost; }
	public void setListStep(List<AMapNaviStep> steps) { this.steps = steps; }
	public void setStartPoint(NaviLatLng startPoint) { this.startPoint = startPoint; }
	public void setEndPoint(NaviLatLng endPoint) { this.endPoint = endPoint; }
	public void setCenter(NaviLatLng center) { this.center = center; }
	public void setBounds(LatLngBounds bounds) { this.bounds = bounds; }
	public void setWayPoint(List<NaviLatLng> wayPoint) { this.wayPoint = wayPoint; }
	public List<NaviLatLng> getWayPoint() { return wayPoint; }
	public NaviLatLng getMaxCoordForPath() { return maxCoord; }
	public NaviLatLng getMinCoordForPath() { return minCoord; }
}
