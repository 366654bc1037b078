// Stand-in for the AMap navigation SDK's com.amap.api.navi.AMapNavi: the app's entry to navigation.
// It hands every call on to the first commit's navigation control
// (com.amap.api.animation.TbtNaviControl), whose engine is set up when getInstance first meets that control (again after
// the control's destroy).
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.animation.TbtNaviControl;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.HashMap;
import java.util.List;

public class AMapNavi {
	/** Navigation types of startNavi: real-time by the GPS, or emulated along the route. */
	public static final int GPSNaviMode = 1;
	public static final int EmulatorNaviMode = 2;

	private static AMapNavi instance;
	private final ITBTControl control;

	private AMapNavi(ITBTControl control) {
		this.control = control;
	}

	public static synchronized AMapNavi getInstance(Context context) {
		ITBTControl control = TbtNaviControl.getInstance(context.getApplicationContext());
		if (instance == null || instance.control != control) {
			instance = new AMapNavi(control);
			control.initEngine();
		}
		return instance;
	}

	public void addAMapNaviListener(AMapNaviListener listener) {
		control.addAMapNaviListener(listener);
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		control.removeNaviListener(listener);
	}

	/**
	 * The driving strategy for the wishes given: 0-9 for one route, 10-19 for several; -1 when the
	 * wishes contradict (avoiding and preferring highways).
	 */
	public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway,
			boolean multipleRoute) {
		if (avoidHighway && prioritiseHighway) {
			return -1;
		}
		int strategy = (avoidCongestion ? 1 : 0) + (avoidCost ? 2 : 0) + (avoidHighway ? 3 : prioritiseHighway ? 6 : 0);
		return multipleRoute ? strategy + 10 : strategy;
	}

	/** Starts the calculation; listeners hear onCalculateRouteSuccess (or several routes) or the failure. */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		return control.calculateDriveRoute(from, to, wayPoints, strategy);
	}

	public HashMap<Integer, AMapNaviPath> getNaviPaths() {
		return control.getMultipleNaviPathsCalculated();
	}

	public AMapNaviPath getNaviPath() {
		return control.getCurrentChosenNaviPath();
	}

	public boolean selectRouteId(int routeId) {
		return control.selectRoute(routeId) != -1;
	}

	public boolean startNavi(int naviType) {
		return control.startNavi(naviType);
	}

	public void stopNavi() {
		control.stopNavi();
	}
}
