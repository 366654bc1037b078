// Stand-in for the AMap navigation SDK's com.amap.api.navi.view.RouteOverLay: draws a calculated
// path on the map as one line (green with the traffic line on, as the stand-in has no traffic
// data; blue otherwise), fainter with transparency; set again on top for a higher z-index.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

public class RouteOverLay {
	private final AMap map;
	private final AMapNaviPath path;
	private boolean trafficLine;
	private float transparency;
	private Polyline line;

	public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
		this.map = map;
		this.path = path;
	}

	public void setTrafficLine(boolean trafficLine) {
		this.trafficLine = trafficLine;
	}

	public void addToMap() {
		PolylineOptions options = new PolylineOptions().width(12f);
		for (NaviLatLng point : path.getCoordList()) {
			options.add(new LatLng(point.getLatitude(), point.getLongitude()));
		}
		int color = trafficLine ? Color.rgb(0, 170, 0) : Color.rgb(40, 90, 230);
		options.color(Color.argb(Math.round(255 * (1 - transparency)), Color.red(color), Color.green(color), Color.blue(color)));
		line = map.addPolyline(options);
	}

	public void removeFromMap() {
		if (line != null) {
			line.remove();
			line = null;
		}
	}

	public void setTransparency(float transparency) {
		this.transparency = transparency;
		redraw();
	}

	public void setZindex(int zIndex) {
		// zIndex is ignored here, unlike the SDK, which applies it; the stub only redraws the
		// line.
		redraw();
	}

	private void redraw() {
		if (line != null) {
			removeFromMap();
			addToMap();
		}
	}
}
