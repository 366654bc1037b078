/*
 * Main-thread side of AMapSearch's location fixes. On code 1 it hands the "loc" AMapLocation to
 * the map's listener, zooms to 18, and puts the address built in onLocationChanged into the search
 * box, selected and focused.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;

class SearchHandler extends Handler {
	
	final AMapSearch search;

	SearchHandler(AMapSearch search) {
		super();
		this.search = search;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			AMapLocation loc = (AMapLocation) msg.getData().get("loc");
			search.locationChangedListener.onLocationChanged(loc);
			search.map.moveCamera(CameraUpdateFactory.zoomTo(18));
			search.searchEdit.setText(search.address);
			search.searchEdit.selectAll();
			search.searchEdit.requestFocus();
		}
	}
}
