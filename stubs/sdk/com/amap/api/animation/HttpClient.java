// Stand-in for the AMap SDK's HTTP client and, behind it, AMap's route server (restapi.amap.com,
// not reachable here). A driving or riding request is answered on this machine: the route from the
// origin through the waypoints to the destination, each leg going east or west first and then north
// or south, as the route data that the TBT engine stand-in reads ("strategy=N", then per segment
// "seg|road|assistAction|lng,lat;lng,lat", assist action 35 where a segment ends at a waypoint).
// Missing or unreadable points answer {"status":"0","infocode":"20000"}. Requests through AMap's
// proxy (sendRequest) carry the engine's route query ("...&origin=..&destination=..") as their body
// (CryptoUtil.encryptRequest) and are answered the same way.
package com.amap.api.animation;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpClient {
	private static final HttpClient DEFAULT = new HttpClient();

	public static HttpClient getDefault() {
		return DEFAULT;
	}

	public static HttpClient create(boolean https) {
		return DEFAULT;
	}

	public byte[] sendRequest(BaseRequest request) throws NaviException {
		Map<String, String> params = new HashMap<String, String>();
		for (String item : new String(request.getBody(), StandardCharsets.UTF_8).split("[?&]")) {
			int eq = item.indexOf('=');
			if (eq > 0) {
				params.put(item.substring(0, eq), item.substring(eq + 1));
			}
		}
		return route(params);
	}

	public byte[] sendDirectRequest(BaseRequest request) throws NaviException {
		return route(request.getParams());
	}

	private static byte[] route(Map<String, String> params) {
		List<double[]> points = new ArrayList<double[]>();
		try {
			String origin = params.get("origin").split("\\|")[0];
			points.add(point(origin));
			String waypoints = params.get("waypoints");
			if (waypoints != null && waypoints.length() > 0) {
				for (String way : waypoints.split(";")) {
					points.add(point(way));
				}
			}
			points.add(point(params.get("destination")));
		} catch (RuntimeException e) {
			return "{\"status\":\"0\",\"info\":\"INVALID_PARAMS\",\"infocode\":\"20000\"}".getBytes(StandardCharsets.UTF_8);
		}
		StringBuilder route = new StringBuilder("strategy=").append(params.get("strategy")).append('\n');
		for (int i = 1; i < points.size(); i++) {
			double[] from = points.get(i - 1), to = points.get(i);
			double[] corner = { to[0], from[1] };
			int assist = i < points.size() - 1 ? 35 : 0;
			if (from[0] != to[0]) {
				segment(route, from, corner, from[1] == to[1] ? assist : 0);
			}
			if (from[1] != to[1] || from[0] == to[0]) {
				segment(route, corner, to, assist);
			}
		}
		return route.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** A point given as "longitude,latitude". */
	private static double[] point(String text) {
		String[] f = text.split(",");
		return new double[] { Double.parseDouble(f[0]), Double.parseDouble(f[1]) };
	}

	private static void segment(StringBuilder route, double[] from, double[] to, int assist) {
		route.append("seg|").append(from[1] == to[1] ? "东西向道路" : "南北向道路").append('|').append(assist).append('|')
				.append(from[0]).append(',').append(from[1]).append(';').append(to[0]).append(',').append(to[1]).append('\n');
	}
}
