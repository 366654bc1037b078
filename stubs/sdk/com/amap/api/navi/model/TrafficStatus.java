// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.TrafficStatus: wraps an engine traffic bar item.
package com.amap.api.navi.model;

import com.autonavi.tbt.TmcBarItem;

public class TrafficStatus {
	public AMapTrafficStatus trafficStatus = new AMapTrafficStatus();

	public TrafficStatus(TmcBarItem item) {
	}
}
