package com.telsano.rrjiazheng.util;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.telsano.rrjiazheng.activity.homepage.ReleaseA;

/**
 * 计算两点（"纬度,经度|纬度,经度"）间的驾车距离，单位公里，保留两位小数，写入发布页的 distance
 * （或显示在订单详情的 view 中）。
 * 坐标不全时不计算，distance 保持未知。
 */
public class RouteDistanceListener implements RouteSearch.OnRouteSearchListener {

	private ReleaseA owner;
	private TextView view;

	public RouteDistanceListener(ReleaseA owner, String jingwei) {
		this.owner = owner;
		// The search starts inside the constructor. Its result arrives later through this
		// listener.
		search(owner, jingwei);
	}

	public RouteDistanceListener(Context context, TextView view, String jingwei) {
		this.view = view;
		search(context, jingwei);
	}

	private void search(Context owner, String jingwei) {
		try {
			// Expects "lat,lng|lat,lng". A missing part or a bad number is caught, no search runs,
			// and distance stays unchanged.
			String[] ends = jingwei.split("\\|");
			String[] start = ends[0].split("\\,");
			String[] end = ends[1].split("\\,");
			RouteSearch search = new RouteSearch(owner);
			search.setRouteSearchListener(this);
			search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(
					new LatLonPoint(Double.valueOf(start[0]), Double.valueOf(start[1])),
					new LatLonPoint(Double.valueOf(end[0]), Double.valueOf(end[1]))), 2, null, null, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		// Only rCode 1000 with at least one path writes a result. Anything else leaves the target
		// untouched.
		if (rCode == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
			if (view != null) {
				// Path distance is in metres: 2534 becomes 2.53千米.
				view.setText(PriceCalculator.divide(result.getPaths().get(0).getDistance(), 1000, 2) + "千米");
			} else {
				// Only the ReleaseA constructor reaches this branch, since the other constructor
				// sets view.
				owner.distance = PriceCalculator.divide(result.getPaths().get(0).getDistance(), 1000, 2);
			}
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
	}
}
