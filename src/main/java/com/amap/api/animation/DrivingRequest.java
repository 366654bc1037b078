/*
 * Builds the driving-route request for a RouteRequestTask: a fixed endpoint, identity headers, and
 * query params read from the task and its owner. These params are the start points, via points,
 * end point, optional plate fields and strategy. The params are signed last with a timestamp-based
 * scode, so any param that should be covered by the signature must be added before that step.
 */
package com.amap.api.animation;

import android.text.TextUtils;

import com.amap.api.navi.model.NaviLatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DrivingRequest extends BaseRequest {
	final RouteRequestTask task;

	DrivingRequest(RouteRequestTask task) {
		this.task = task;
	}

	@Override
	public String getUrl() {
		return "https://restapi.amap.com/v3/direction/driving";
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		String xinfo = SdkUtil.getXInfo(task.owner.context);
		headers.put(
				"platinfo",
				String.format(Locale.US,
						"platform=Android&sdkversion=%s&product=%s",
						"1.9.4.1", "navi"));
		headers.put("X-INFO", xinfo);
		headers.put("logversion", "2.1");
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Start points are joined with "|" and via points with ";". An empty or null list gives an
		// empty value, but the key is still sent.
		params.put("origin", joinLatLng(task.startPoints, "|"));
		params.put("waypoints", joinLatLng(task.viaPoints, ";"));
		// Longitude comes first, matching the "lng,lat" order that joinLatLng uses.
		params.put(
				"destination",
				"" + task.owner.endPoint.getLongitude() + ","
						+ task.owner.endPoint.getLatitude());
		params.put("output", "binary");

		// The plate fields are sent only when non-empty, so a null or "" value leaves the param
		// out entirely.
		if (!TextUtils.isEmpty(task.owner.carNumber)) {
			params.put("province", task.owner.carNumber);
		}

		if (!TextUtils.isEmpty(task.owner.carNumberSuffix)) {
			params.put("number", task.owner.carNumberSuffix);
		}

		String key = CryptoUtil.getKey(task.owner.context);
		params.put("key", key);
		params.put("version", RequestConfig.getRouteVersion());
		params.put("strategy", String.valueOf(task.strategy));
		params.put("uuid", DeviceUtil.getUuid(task.owner.context));

		String ts = SdkUtil.getTimestamp();
		// The scode is computed over ts and the query string of the params so far; the ts and scode
		// params themselves, and any param added after this line, are outside that query string.
		String scode = SdkUtil.getScode(task.owner.context, ts,
				ParamUtil.toQueryString(params));
		params.put("ts", ts);
		params.put("scode", scode);
		return params;
	}

	/**
	 * Appends "lng,lat" plus the separator for each point, then trims the one trailing separator.
	 * For example, points (lat 39.9, lng 116.4) and (lat 40.0, lng 116.5) with "|" give
	 * "116.4,39.9|116.5,40.0|", which is trimmed to "116.4,39.9|116.5,40.0".
	 */
	private String joinLatLng(List<NaviLatLng> points, String spliter) {
		String pointstr = null;
		if (points == null || points.size() == 0) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (NaviLatLng point : points) {
				sb.append(point.getLongitude() + "," + point.getLatitude());
				sb.append(spliter);
			}
			pointstr = sb.toString();
			if (!TextUtils.isEmpty(pointstr)) {
				if (pointstr.endsWith(spliter)) {
					pointstr = pointstr.substring(0,
							pointstr.length() - spliter.length());
				}
			}
		}
		return pointstr;
	}

}
