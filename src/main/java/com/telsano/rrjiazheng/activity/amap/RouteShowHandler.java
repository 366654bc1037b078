/*
 * Handler for AMapRouteShow that reacts to every message the same way, whatever its code. It adds
 * markers, builds the route, and shows the GPS navigation button wired to the activity only when
 * the intent's "isGPS" extra is true; otherwise it hides the button.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.os.Handler;
import android.os.Message;
import android.view.View;

 class RouteShowHandler extends Handler{
	final AMapRouteShow activity;
	
	RouteShowHandler(AMapRouteShow activity){
		super();
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg){
		activity.addMarkers();
		activity.initRoute();
		
		//按钮的显示
		
		if (activity.getIntent().getBooleanExtra("isGPS", false)) {
			
			activity.gpsNaviButton.setVisibility(View.VISIBLE);
			activity.gpsNaviButton.setOnClickListener(activity);
		} else {
			activity.gpsNaviButton.setVisibility(View.GONE);
		}
		
	}
}
