/*
 * After a 500 ms pause, makes the activity the map's location source, shows the locate button,
 * turns on the location layer in locate-once mode and applies the activity's location style. An
 * interrupted sleep is only printed, and the setup still runs.
 */
package com.telsano.rrjiazheng.activity.amap;

import com.amap.api.maps.AMap;

class LocationEnableTask implements Runnable {
	
	final AMapSearch activity;
	
	LocationEnableTask(AMapSearch activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.map.setLocationSource(activity);// 设置定位监听
		activity.map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		activity.map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		activity.map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE); // 定位一次，且将视角移动到地图中心点。
		activity.setLocationStyle();
		
	}

}
