// Stand-in for the AMap navigation SDK's frame of the driving engine (the IFrameForTBT that
// TbtNaviControl creates): it keeps the app's navigation listeners and tells them what the control
// and the engine report. On a received route (state 1) it has the control build the path(s) first.
package com.amap.api.animation;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.IFrameForTBT;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class TbtFrame implements IFrameForTBT {
	final TbtNaviControl control;
	final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<AMapNaviListener>();

	TbtFrame(Context context, TbtNaviControl control) {
		this.control = control;
	}

	@Override
	public void addAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void initFailure() {
		for (AMapNaviListener l : listeners) {
			l.onInitNaviFailure();
		}
	}

	@Override
	public void initSuccess() {
		for (AMapNaviListener l : listeners) {
			l.onInitNaviSuccess();
		}
	}

	@Override
	public void onStartNavi(int naviType) {
		for (AMapNaviListener l : listeners) {
			l.onStartNavi(naviType);
		}
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
		for (AMapNaviListener l : listeners) {
			l.onGpsOpenStatus(enabled);
		}
	}

	/** 1: the route arrived and the engine took it; any other state is the failure's code. */
	@Override
	public void setRouteRequestState(int state) {
		int[] ids = state == 1 ? control.getAllRouteID() : null;
		if (ids == null || ids.length == 0) {
			for (AMapNaviListener l : listeners) {
				l.onCalculateRouteFailure(state);
			}
		} else if (control.isCalculateMultipleRoutes()) {
			control.createRoutes(ids);
			for (AMapNaviListener l : listeners) {
				l.onCalculateMultipleRoutesSuccess(ids);
			}
		} else {
			control.selectRoute(ids[0]);
			for (AMapNaviListener l : listeners) {
				l.onCalculateRouteSuccess();
			}
		}
	}

	@Override
	public void playNaviSound(int type, String text) {
		for (AMapNaviListener l : listeners) {
			l.onGetNavigationText(type, text);
		}
	}

	@Override
	public void arriveDestination() {
		for (AMapNaviListener l : listeners) {
			l.onArriveDestination();
		}
	}

	/** The engine keeps no guidance state to show. */
	@Override
	public NaviInfo getNaviInfo() {
		return null;
	}

	@Override
	public void destroy() {
		listeners.clear();
	}
}
