/*
 * Fetches the points records off the main thread, parses them into the activity's integralList,
 * then posts message 1 so the handler builds the list on the UI thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.service.api.RequestApi;

/**
 * 加载积分记录线程
 */
class IntegralLoadTask implements Runnable {
	final MineIntegralA activity;

	IntegralLoadTask(MineIntegralA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.integralList = RequestApi.parseIntegralRecords(RequestApi.getMyPoints(activity));
		activity.handler.sendEmptyMessage(1);
	}
}
