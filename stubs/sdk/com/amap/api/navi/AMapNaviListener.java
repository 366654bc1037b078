// Stand-in for the AMap navigation SDK's com.amap.api.navi.AMapNaviListener: the callbacks that the
// navigation engine reports to the app (the methods its implementations override).
package com.amap.api.navi;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

public interface AMapNaviListener {
	void onInitNaviFailure();
	void onInitNaviSuccess();
	void onStartNavi(int type);
	void onTrafficStatusUpdate();
	void onLocationChange(AMapNaviLocation location);
	void onGetNavigationText(int type, String text);
	void onEndEmulatorNavi();
	void onArriveDestination();
	void onArriveDestination(NaviStaticInfo info);
	void onArriveDestination(AMapNaviStaticInfo info);
	void onCalculateRouteSuccess();
	void onCalculateRouteFailure(int errorCode);
	void onReCalculateRouteForYaw();
	void onReCalculateRouteForTrafficJam();
	void onArrivedWayPoint(int wayID);
	void onGpsOpenStatus(boolean enabled);
	void onNaviInfoUpdated(AMapNaviInfo naviInfo);
	void onNaviInfoUpdate(NaviInfo naviInfo);
	void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info);
	void OnUpdateTrafficFacility(TrafficFacilityInfo info);
	void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);
	void showCross(AMapNaviCross cross);
	void hideCross();
	void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo);
	void hideLaneInfo();
	void onCalculateMultipleRoutesSuccess(int[] routeIds);
	void notifyParallelRoad(int parallelRoadType);
	void updateAimlessModeStatistics(AimLessModeStat stat);
	void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);
}
