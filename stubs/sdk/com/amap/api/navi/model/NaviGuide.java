// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.NaviGuide: wraps an engine guide item.
package com.amap.api.navi.model;

public class NaviGuide {
	public AMapNaviGuide aMapNaviGuide = new AMapNaviGuide();

	public NaviGuide(com.autonavi.tbt.NaviGuideItem item) {
	}

	public NaviGuide(com.autonavi.wtbt.NaviGuideItem item) {
	}
}
