/*
 * Downloads the city list with a GET on the calling thread, keeps the body in the activity's
 * cityJson, then posts message 0 so initHandler parses it.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import com.telsano.rrjiazheng.util.HttpUtil;

/**
 * 从服务器取城市列表的 JSON，交给 initHandler 解析
 */
class CityJsonLoader implements Runnable {

	final SwitchCityA activity;

	CityJsonLoader(SwitchCityA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cityJson = HttpUtil.get("http://203.0.113.10:80/jiaz/findCity.action").getBody();
		activity.initHandler.sendEmptyMessage(0);
	}
}
