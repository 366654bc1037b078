// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.AMapNaviCamera: wraps an engine camera.
package com.amap.api.navi.model;

import com.autonavi.tbt.Camera;

public class AMapNaviCamera {
	public AMapNaviCamera(Camera camera) {
	}
}
