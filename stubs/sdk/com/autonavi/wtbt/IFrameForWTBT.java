// Stand-in for the AMap walking engine's com.autonavi.wtbt.IFrameForWTBT: the frame between the
// walking engine (WTBT) and the navigation control.
package com.autonavi.wtbt;

import com.amap.api.navi.AMapNaviListener;

public interface IFrameForWTBT {
	void destroy();
	void addAMapNaviListener(AMapNaviListener listener);
	void removeAMapNaviListener(AMapNaviListener listener);
	void setRouteRequestState(int state);
}
