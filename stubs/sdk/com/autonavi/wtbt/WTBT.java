// Stand-in for the AMap walking/riding engine (com.autonavi.wtbt.WTBT, a native engine). No job of
// the app walks or rides, so this engine has no route source: route requests answer 0 (not
// started), it holds no route and starts no navigation.
package com.autonavi.wtbt;

import com.amap.api.navi.TBTEngine;
import com.autonavi.tbt.NaviStaticInfo;

/**
 * Unlike the native walking engine, this one never plans or guides. init keeps no frame and
 * returns 1. Route requests return 0, GPS fixes and settings are ignored, and selectRoute gives
 * -1. Every route, segment and link query gives 0, null or an empty array.
 */
public class WTBT implements TBTEngine {
	public int init(IFrameForWTBT frame, String workPath, String userCode, String userBatch, String deviceId) {
		return 1;
	}

	@Override
	public int setParam(String key, String value) {
		return 1;
	}

	public int requestRouteWithStart(int type, int flag, int startCount, double[] start, int endCount, double[] end, int viaCount, double[] via) {
		return 0;
	}

	public int requestRoute(int type, int flag, int endCount, double[] end, int viaCount, double[] via) {
		return 0;
	}

	public void setGPSInfo(int direction, int accuracy, int fixType, double longitude, double latitude, double speed,
			double bearing, int year, int month, int day, int hour, int minute, int second) {
	}

	public NaviGuideItem[] getNaviGuideList() {
		return null;
	}

	public NaviStaticInfo getNaviStaticInfo() {
		return new NaviStaticInfo();
	}

	public void setCarLocation(int direction, double longitude, double latitude) {
	}

	public void setTimeForOneWord(int milliseconds) {
	}

	public void setCyclingNavi(boolean cycling) {
	}

	/** Network requests of the engine itself: none (its routes come through pushRouteData). */
	public void setNetRequestState(int apiId, int requestId, int state) {
	}

	public void receiveNetData(int apiId, int requestId, byte[] data, int length) {
	}

	public void destroy() {
	}

	@Override public int selectRoute(int routeId) { return -1; }
	@Override public int startGPSNavi() { return 0; }
	@Override public int startEmulatorNavi() { return 0; }
	@Override public void pauseNavi() { }
	@Override public void stopNavi() { }
	@Override public void resumeNavi() { }
	@Override public void manualRefreshTMC() { }
	@Override public int playNaviManual() { return 0; }
	@Override public int playTrafficRadioManual(int type) { return 0; }
	@Override public int reroute(int routeIdPart1, int routeIdPart2) { return 0; }
	@Override public void setEmulatorSpeed(int speed) { }
	@Override public int[] getAllRouteID() { return new int[0]; }
	@Override public int getRouteLength() { return 0; }
	@Override public int getRouteTime() { return 0; }
	@Override public int getRouteStrategy() { return 0; }
	@Override public int getSegNum() { return 0; }
	@Override public int getSegChargeLength(int seg) { return 0; }
	@Override public int getSegTollCost(int seg) { return 0; }
	@Override public int getSegTime(int seg) { return 0; }
	@Override public int getSegLength(int seg) { return 0; }
	@Override public int getSegLinkNum(int seg) { return 0; }
	@Override public double[] getSegCoor(int seg) { return null; }
	@Override public int getLinkLength(int seg, int link) { return 0; }
	@Override public int getLinkTime(int seg, int link) { return 0; }
	@Override public int getLinkRoadClass(int seg, int link) { return 0; }
	@Override public int getLinkFormWay(int seg, int link) { return 0; }
	@Override public String getLinkRoadName(int seg, int link) { return null; }
	@Override public int haveTrafficLights(int seg, int link) { return 0; }
	@Override public double[] getLinkCoor(int seg, int link) { return null; }
}
