// Stand-in for the AMap TBT engine's com.autonavi.tbt.IFrameForTBT: the frame between the driving
// engine (TBT) and the navigation control: the control reports through it to the app's listeners,
// and the engine hands it the navigation texts and the arrival.
package com.autonavi.tbt;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviInfo;

public interface IFrameForTBT {
	void initFailure();
	void initSuccess();
	void destroy();
	void onStartNavi(int naviType);
	void addAMapNaviListener(AMapNaviListener listener);
	void removeAMapNaviListener(AMapNaviListener listener);
	NaviInfo getNaviInfo();
	void setRouteRequestState(int state);
	void onGpsOpenStatus(boolean enabled);
	/** A text to speak (type 1: guidance). */
	void playNaviSound(int type, String text);
	void arriveDestination();
}
