// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.AMapNaviStep: one step (segment) of a path.
package com.amap.api.navi.model;

import java.util.List;

/**
 * Setters only; the SDK class also has getters like getLinks.
 */
public class AMapNaviStep {
	int chargeLength, time, length, startIndex, endIndex;
	List<NaviLatLng> coords;
	List<AMapNaviLink> links;

	public void setChargeLength(int chargeLength) { this.chargeLength = chargeLength; }
	public void setTime(int time) { this.time = time; }
	public void setLength(int length) { this.length = length; }
	public void setStartIndex(int startIndex) { this.startIndex = startIndex; }
	public void setEndIndex(int endIndex) { this.endIndex = endIndex; }
	public void setCoords(List<NaviLatLng> coords) { this.coords = coords; }
	public void setLinks(List<AMapNaviLink> links) { this.links = links; }
}
