// Stand-in for the AMap SDK's com.amap.api.services.route.RouteSearch (driving routes): there is
// no road network, so a path is the great-circle distance between the ends, through any pass
// points, times ROAD_FACTOR, driven at AVERAGE_SPEED. Reported with code 1000 on the main looper.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
	/** Roads are taken as this much longer than the straight line. */
	static final double ROAD_FACTOR = 1.3;
	/** Average city driving speed, metres per second (30 km/h). */
	static final double AVERAGE_SPEED = 30000.0 / 3600;

	private OnRouteSearchListener listener;
	private DriveRouteResult result;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
		final OnRouteSearchListener l = listener;
		PlaceData.deliver(new Runnable() {
			@Override
			public void run() {
				List<LatLonPoint> stops = new ArrayList<LatLonPoint>();
				stops.add(query.fromAndTo.from);
				if (query.passedByPoints != null) {
					stops.addAll(query.passedByPoints);
				}
				stops.add(query.fromAndTo.to);
				double metres = 0;
				for (int i = 1; i < stops.size(); i++) {
					metres += stops.get(i - 1).distanceTo(stops.get(i)) * ROAD_FACTOR;
				}
				DrivePath path = new DrivePath((float) metres, Math.round(metres / AVERAGE_SPEED));
				result = new DriveRouteResult(Collections.singletonList(path));
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onDriveRouteSearched(result, AMapException.CODE_SUCCESS);
				}
			}
		});
	}

	public static class FromAndTo {
		final LatLonPoint from;
		final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	public static class DriveRouteQuery {
		final FromAndTo fromAndTo;
		final List<LatLonPoint> passedByPoints;

		/** The mode, avoided areas and avoided road change nothing without a road network. */
		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
			this.fromAndTo = fromAndTo;
			this.passedByPoints = passedByPoints;
		}
	}

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int code);

		void onDriveRouteSearched(DriveRouteResult result, int code);

		void onRideRouteSearched(RideRouteResult result, int code);

		void onWalkRouteSearched(WalkRouteResult result, int code);
	}
}
