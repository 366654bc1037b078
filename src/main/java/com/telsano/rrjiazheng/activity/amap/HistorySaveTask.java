/*
 * Saves the chosen place under its name as one "@@"-joined record of name, address, district,
 * "lat,lng" and supplement text, for example "Shop@@Road 1@@West@@30.25,120.16@@Gate B".
 */
package com.telsano.rrjiazheng.activity.amap;

import com.telsano.rrjiazheng.util.HistoryUtils;

class HistorySaveTask implements Runnable {
	
	final AMapSearch activity;
	
	HistorySaveTask(AMapSearch activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HistoryUtils.saveHistory(activity, activity.poiName, activity.poiName + "@@" + activity.address + "@@" + activity.district + "@@" +
				activity.latitude + "," + activity.longitude + "@@" + activity.appendEdit.getText().toString());
	}

}
