// Stand-in for the AMap navigation SDK's com.amap.api.navi.TBTEngine: what the navigation control
// (com.amap.api.animation.TbtNaviControl) asks of either engine, driving (TBT) or walking (WTBT).
package com.amap.api.navi;

public interface TBTEngine {
	int selectRoute(int routeId);
	int startGPSNavi();
	int startEmulatorNavi();
	void pauseNavi();
	void stopNavi();
	void resumeNavi();
	void manualRefreshTMC();
	int playNaviManual();
	int playTrafficRadioManual(int type);
	int reroute(int routeIdPart1, int routeIdPart2);
	void setEmulatorSpeed(int speed);
	int setParam(String key, String value);
	int[] getAllRouteID();
	int getRouteLength();
	int getRouteTime();
	int getRouteStrategy();
	int getSegNum();
	int getSegChargeLength(int seg);
	int getSegTollCost(int seg);
	int getSegTime(int seg);
	int getSegLength(int seg);
	int getSegLinkNum(int seg);
	double[] getSegCoor(int seg);
	int getLinkLength(int seg, int link);
	int getLinkTime(int seg, int link);
	int getLinkRoadClass(int seg, int link);
	int getLinkFormWay(int seg, int link);
	String getLinkRoadName(int seg, int link);
	int haveTrafficLights(int seg, int link);
	double[] getLinkCoor(int seg, int link);
}
