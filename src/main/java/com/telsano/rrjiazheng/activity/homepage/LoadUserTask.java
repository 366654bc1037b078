package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;

import com.telsano.rrjiazheng.service.user.UserApi;

/**
 * Fetches the price list into the owner, then signals 121 so the handler reads it.
 */
class LoadUserTask implements Runnable {
	final OlinePayYearFee owner;

	LoadUserTask(OlinePayYearFee paramOlinePayYearFee) {
		super();
		owner = paramOlinePayYearFee;
	}

	@Override
	public void run() {
		this.owner.resultLoader = UserApi.fetchPriceList(owner);
		Message localMessage = new Message();
		localMessage.what = 121;
		this.owner.payHandler.sendMessage(localMessage);
		return;

	}
}
