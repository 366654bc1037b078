/*
 * Background task that fetches the price list into the owner's priceListResult and then sends what
 * 121. The pay handler reads that field on its own thread when it receives the message.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;

import com.telsano.rrjiazheng.service.user.UserApi;

class LoadPriceListTask implements Runnable {
	final OlinePayYearFee owner;

	LoadPriceListTask(OlinePayYearFee activity) {
		super();
		owner = activity;
	}

	@Override
	public void run() {
		this.owner.priceListResult = UserApi.fetchPriceList(owner);
		Message msg = new Message();
		msg.what = 121;
		this.owner.payHandler.sendMessage(msg);
		return;

	}
}
