// Stand-in for the AMap navigation SDK's com.amap.api.navi.ITBTControl: the navigation control that
// the first commit implements in com.amap.api.animation.TbtNaviControl (used by AMapNavi).
package com.amap.api.navi;

import android.location.Location;

import com.amap.api.navi.model.AMapNaviCamera;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.IFrameForTBT;
import com.autonavi.tbt.TBT;
import com.autonavi.wtbt.IFrameForWTBT;
import com.autonavi.wtbt.WTBT;

import java.util.HashMap;
import java.util.List;

public interface ITBTControl {
	void initEngine();
	boolean startNavi(int naviType);
	void stopNavi();
	int selectRoute(int routeId);
	boolean calculateDriveRoute(List<NaviLatLng> startPoints, List<NaviLatLng> endPoints, List<NaviLatLng> wayPoints, int strategy);
	void addAMapNaviListener(AMapNaviListener listener);
	void removeNaviListener(AMapNaviListener listener);

	IFrameForTBT getFrameForTBT();
	IFrameForWTBT getFrameForWTBT();
	TBT getTBT();
	WTBT getWtbt();
	boolean isCalculateMultipleRoutes();
	void setIsCalculateMultipleRoutes(boolean multiple);
	boolean isGpsReady();
	HashMap<Integer, AMapNaviPath> getMultipleNaviPathsCalculated();
	int getEngineType();
	void createRoutes(int[] routeIds);
	void destroy();
	void setCarNumber(String carNumber, String lastNumber);
	boolean calculateDriveRoute(List<NaviLatLng> endPoints, List<NaviLatLng> wayPoints, int strategy);
	boolean calculateWalkRoute(NaviLatLng startPoint, NaviLatLng endPoint);
	boolean calculateWalkRoute(NaviLatLng endPoint);
	boolean calculateRideRoute(NaviLatLng startPoint, NaviLatLng endPoint);
	boolean calculateRideRoute(NaviLatLng endPoint);
	List<AMapTrafficStatus> getTrafficStatuses(int start, int end);
	AMapNaviPath getCurrentChosenNaviPath();
	List<AMapNaviCamera> getCameras();
	void setTimeForOneWord(int delay);
	int[] getAllRouteID();
	void setGpsInfo(int carDirection, Location location);
	void setReCalculateRouteForYaw(boolean enabled);
	void setReCalculateRouteForTrafficJam(boolean enabled);
	void routeDestroy();
	void setTrafficStatusUpdateEnabled(boolean enabled);
	void setTrafficInfoUpdateEnabled(boolean enabled);
	void setCameraInfoUpdateEnabled(boolean enabled);
	int switchNaviRoute(int routeId, int curSeg);
	NaviInfo getNaviInfo();
	void setDetectedMode(int detectedMode);
	void switchParallelRoad();
	void startAimlessMode(int detectedMode);
	void stopAimlessMode();
	AMapNaviStaticInfo getNaviStatics();
}
