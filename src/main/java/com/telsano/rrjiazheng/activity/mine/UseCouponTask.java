/*
 * Applies the selected coupon to the activity's order in the background and posts message 2. The
 * handler reads the stored request helper to choose between success and failure.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

/**
 * 使用优惠券线程
 */
class UseCouponTask implements Runnable {
	final MineYouHuiQuanA activity;

	UseCouponTask(MineYouHuiQuanA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestHelper = RequestApi.useDiscount(
				activity, activity.selectedCouponId, activity.orderId,
				activity.orderType);

		Message msg = new Message();

		msg.what = 2;
		activity.handler.sendMessage(msg);
	}
}
