/*
 * Loads the user's coupon records off the main thread and stores the helper, an adapter and the
 * raw list on the activity. It then posts message 1 so that the handler attaches the adapter.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.adapter.CouponAdapter;
import com.telsano.rrjiazheng.service.api.RequestApi;

import java.util.ArrayList;

/**
 * 加载优惠券记录线程
 */
class LoadCouponsTask implements Runnable {
	final MineYouHuiQuanA activity;

	LoadCouponsTask(MineYouHuiQuanA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestHelper = RequestApi
				.getDiscountRecords(activity, activity.userId);

		activity.couponAdapter = new CouponAdapter(activity,
				activity.requestHelper.getList());

		activity.coupons = (ArrayList) activity.requestHelper
				.getList();

		Message msg = new Message();

		// Code 1 is the list-loaded case in the coupon handler.
		msg.what = 1;

		activity.handler.sendMessage(msg);
	}
}
