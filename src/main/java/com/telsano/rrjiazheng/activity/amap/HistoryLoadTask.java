/*
 * Loads saved address history on a background thread into the activity's historyList for the
 * empty-search list.
 */
package com.telsano.rrjiazheng.activity.amap;

import com.telsano.rrjiazheng.util.HistoryUtils;

class HistoryLoadTask implements Runnable {
	
	final AMapSearch activity;
	
	HistoryLoadTask(AMapSearch activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.historyList = HistoryUtils.loadHistory(activity);
	}
}
