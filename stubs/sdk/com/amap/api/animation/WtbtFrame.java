// Stand-in for the AMap navigation SDK's frame of the walking engine (the IFrameForWTBT that
// TbtNaviControl creates): the same listener keeping as the driving frame.
package com.amap.api.animation;

import android.content.Context;

import com.autonavi.wtbt.IFrameForWTBT;

class WtbtFrame extends TbtFrame implements IFrameForWTBT {
	WtbtFrame(Context context, TbtNaviControl control) {
		super(context, control);
	}
}
