// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.AMapNaviLink: one link (road piece) of a step.
package com.amap.api.navi.model;

import java.util.List;

/**
 * Setters only; the SDK class also has getters like getLength.
 */
public class AMapNaviLink {
	int length, time, roadClass, roadType;
	String roadName;
	boolean trafficLights;
	List<NaviLatLng> coords;

	public void setLength(int length) { this.length = length; }
	public void setTime(int time) { this.time = time; }
	public void setRoadClass(int roadClass) { this.roadClass = roadClass; }
	public void setRoadType(int roadType) { this.roadType = roadType; }
	public void setRoadName(String roadName) { this.roadName = roadName; }
	public void setTrafficLights(boolean trafficLights) { this.trafficLights = trafficLights; }
	public void setCoords(List<NaviLatLng> coords) { this.coords = coords; }
}
