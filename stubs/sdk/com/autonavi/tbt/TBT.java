// Stand-in for the AMap TBT driving engine (com.autonavi.tbt.TBT, a native engine). It reads the
// route data that the route-server stand-in (com.amap.api.animation.HttpClient) sends: one line
// "strategy=N", then one line per segment "seg|road|assistAction|lng,lat;lng,lat;...". Lengths are
// great-circle metres, times at 30 km/h. In GPS navigation it matches each fix to the nearest
// segment and hands the frame the texts to speak: the route at the start, the turn (from the
// bearings) at the end of each segment entered, the arrival within 30 m of the end. Traffic,
// cameras, guide lists and emulation are not provided.
package com.autonavi.tbt;

import com.amap.api.navi.TBTEngine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TBT implements TBTEngine {
	private static final double SPEED = 30 / 3.6;
	private static final int ARRIVED = 30;

	private IFrameForTBT frame;
	private final List<Segment> segments = new ArrayList<Segment>();
	private int routeId = -1;
	private int strategy;
	private boolean navigating;
	private int announced = -1;

	private static class Segment {
		String road;
		int assistAction;
		double[] coords;
		int length;
	}

	public int init(IFrameForTBT frame, String workPath, String userCode, String userBatch, String deviceId) {
		this.frame = frame;
		return 1;
	}

	@Override
	public int setParam(String key, String value) {
		return 1;
	}

	/** Takes the route data of a request; 1 when it holds a route. */
	public int pushRouteData(int routeIdPart1, int routeIdPart2, int mode, byte[] data, int length) {
		List<Segment> read = new ArrayList<Segment>();
		int readStrategy = 0;
		for (String line : new String(data, 0, length, StandardCharsets.UTF_8).split("\n")) {
			String[] f = line.split("\\|");
			if (line.startsWith("strategy=")) {
				readStrategy = Integer.parseInt(line.substring(9).trim());
			} else if (f.length == 4 && f[0].equals("seg")) {
				Segment seg = new Segment();
				seg.road = f[1];
				seg.assistAction = Integer.parseInt(f[2]);
				String[] values = f[3].split("[,;]");
				seg.coords = new double[values.length];
				for (int i = 0; i < values.length; i++) {
					seg.coords[i] = Double.parseDouble(values[i]);
				}
				for (int i = 2; i + 1 < seg.coords.length; i += 2) {
					seg.length += Math.round(distance(seg.coords[i - 2], seg.coords[i - 1], seg.coords[i], seg.coords[i + 1]));
				}
				read.add(seg);
			}
		}
		if (read.isEmpty()) {
			return 0;
		}
		segments.clear();
		segments.addAll(read);
		strategy = readStrategy;
		routeId = routeIdPart1 * 1000 + routeIdPart2;
		navigating = false;
		return 1;
	}

	@Override
	public int[] getAllRouteID() {
		return routeId == -1 ? new int[0] : new int[] { routeId };
	}

	@Override
	public int selectRoute(int id) {
		return id == routeId && routeId != -1 ? id : -1;
	}

	@Override
	public int getRouteLength() {
		int length = 0;
		for (Segment seg : segments) {
			length += seg.length;
		}
		return length;
	}

	@Override
	public int getRouteTime() {
		return (int) Math.round(getRouteLength() / SPEED);
	}

	@Override
	public int getRouteStrategy() {
		return strategy;
	}

	@Override
	public int getSegNum() {
		return segments.size();
	}

	@Override
	public int getSegLength(int seg) {
		return segments.get(seg).length;
	}

	@Override
	public int getSegTime(int seg) {
		return (int) Math.round(segments.get(seg).length / SPEED);
	}

	@Override
	public double[] getSegCoor(int seg) {
		return segments.get(seg).coords;
	}

	/** One link per segment: the whole segment. */
	@Override
	public int getSegLinkNum(int seg) {
		return 1;
	}

	@Override
	public int getLinkLength(int seg, int link) {
		return getSegLength(seg);
	}

	@Override
	public int getLinkTime(int seg, int link) {
		return getSegTime(seg);
	}

	@Override
	public String getLinkRoadName(int seg, int link) {
		return segments.get(seg).road;
	}

	@Override
	public double[] getLinkCoor(int seg, int link) {
		return segments.get(seg).coords;
	}

	public NaviAction getSegNaviAction(int seg) {
		return new NaviAction(segments.get(seg).assistAction);
	}

	// No tolls, road classes, forms of way or traffic lights in the route data.
	@Override
	public int getSegChargeLength(int seg) {
		return 0;
	}

	@Override
	public int getSegTollCost(int seg) {
		return 0;
	}

	@Override
	public int getLinkRoadClass(int seg, int link) {
		return 0;
	}

	@Override
	public int getLinkFormWay(int seg, int link) {
		return 0;
	}

	@Override
	public int haveTrafficLights(int seg, int link) {
		return 0;
	}

	@Override
	public int startGPSNavi() {
		if (segments.isEmpty()) {
			return 0;
		}
		navigating = true;
		announced = -1;
		frame.playNaviSound(1, "开始导航，全程" + spoken(getRouteLength()) + "，大约需要" + (getRouteTime() + 59) / 60 + "分钟");
		return 1;
	}

	/** A fix during GPS navigation (speed in km/h). */
	public void setGPSInfo(int direction, double longitude, double latitude, double speed, double bearing, int year,
			int month, int day, int hour, int minute, int second, int fixType, double accuracy, int a, int b, int c) {
		if (!navigating) {
			return;
		}
		Segment last = segments.get(segments.size() - 1);
		int n = last.coords.length;
		if (distance(longitude, latitude, last.coords[n - 2], last.coords[n - 1]) < ARRIVED) {
			navigating = false;
			frame.playNaviSound(1, "到达目的地，本次导航结束");
			frame.arriveDestination();
			return;
		}
		int nearest = 0;
		double best = Double.MAX_VALUE;
		for (int i = 0; i < segments.size(); i++) {
			double[] coords = segments.get(i).coords;
			for (int j = 2; j + 1 < coords.length; j += 2) {
				double d = distanceToLine(longitude, latitude, coords[j - 2], coords[j - 1], coords[j], coords[j + 1]);
				if (d < best) {
					best = d;
					nearest = i;
				}
			}
		}
		if (nearest != announced) {
			announced = nearest;
			Segment seg = segments.get(nearest);
			int m = seg.coords.length;
			String ahead = "前方" + spoken(Math.round(distance(longitude, latitude, seg.coords[m - 2], seg.coords[m - 1])));
			if (nearest == segments.size() - 1) {
				frame.playNaviSound(1, ahead + "到达目的地");
			} else if (seg.assistAction == 35) {
				frame.playNaviSound(1, ahead + "到达途经点");
			} else {
				frame.playNaviSound(1, ahead + turn(seg, segments.get(nearest + 1)) + "，进入" + segments.get(nearest + 1).road);
			}
		}
	}

	/** The turn from the last stretch of one segment onto the first of the next. */
	private static String turn(Segment from, Segment to) {
		int n = from.coords.length;
		double cos = Math.cos(Math.toRadians(from.coords[n - 1]));
		double x1 = (from.coords[n - 2] - from.coords[n - 4]) * cos, y1 = from.coords[n - 1] - from.coords[n - 3];
		double x2 = (to.coords[2] - to.coords[0]) * cos, y2 = to.coords[3] - to.coords[1];
		double angle = Math.toDegrees(Math.atan2(x1 * y2 - y1 * x2, x1 * x2 + y1 * y2));
		return Math.abs(angle) < 20 ? "直行" : Math.abs(angle) > 160 ? "掉头" : angle > 0 ? "左转" : "右转";
	}

	private static String spoken(long metres) {
		return metres < 1000 ? metres + "米" : String.format(Locale.US, "%.1f公里", metres / 1000.0);
	}

	/** Great-circle metres between two points given as longitude, latitude. */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** Metres from a point to a stretch, on a local flat projection. */
	private static double distanceToLine(double lng, double lat, double lng1, double lat1, double lng2, double lat2) {
		double cos = Math.cos(Math.toRadians(lat));
		double dx = (lng2 - lng1) * cos, dy = lat2 - lat1;
		double px = (lng - lng1) * cos, py = lat - lat1;
		double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / (dx * dx + dy * dy)));
		return distance(lng, lat, lng1 + t * (lng2 - lng1), lat1 + t * (lat2 - lat1));
	}

	@Override
	public void stopNavi() {
		navigating = false;
	}

	// Emulated navigation, manual replays, rerouting and traffic reports are not provided.
	@Override
	public int startEmulatorNavi() {
		// Emulated navigation never starts here (0), while the AMap engine can replay the route.
		return 0;
	}

	@Override
	public void pauseNavi() {
	}

	@Override
	public void resumeNavi() {
	}

	@Override
	public void manualRefreshTMC() {
	}

	@Override
	public int playNaviManual() {
		return 0;
	}

	@Override
	public int playTrafficRadioManual(int type) {
		return 0;
	}

	@Override
	public int reroute(int routeIdPart1, int routeIdPart2) {
		// Rerouting always fails here (0), while the AMap engine plans a new route.
		return 0;
	}

	@Override
	public void setEmulatorSpeed(int speed) {
	}

	public void setCarLocation(int direction, double longitude, double latitude) {
	}

	public void setTimeForOneWord(int milliseconds) {
	}

	public TmcBarItem[] createTmcBar(int start, int end) {
		return null;
	}

	public NaviGuideItem[] getNaviGuideList() {
		return null;
	}

	public Camera[] getAllCamera() {
		return null;
	}

	public NaviStaticInfo getNaviStaticInfo() {
		return new NaviStaticInfo();
	}

	public int switchNaviRoute(int routeId, int curSeg) {
		return 0;
	}

	// Panels, traffic radio, TMC, cameras, crossings, parallel roads: settings of reports not provided.
	public void closeTrafficPanel() {
	}

	public void openTrafficRadio() {
	}

	public void closeTrafficRadio() {
	}

	public void openTMC() {
	}

	public void closeTMC() {
	}

	public void openCamera() {
	}

	public void closeCamera() {
	}

	public void setCrossDisplayMode(int mode) {
	}

	public void setTMCRerouteStrategy(int strategy) {
	}

	public void setDetectedMode(int mode) {
	}

	public void switchParallelRoad() {
	}

	/** Network requests of the engine itself: none (its routes come through pushRouteData). */
	public void setNetRequestState(int apiId, int requestId, int state) {
	}

	public void receiveNetData(int apiId, int requestId, byte[] data, int length) {
	}

	public void destroy() {
		segments.clear();
		navigating = false;
		frame = null;
	}
}
