package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class SetPasswordTask implements Runnable {
	final MineSetPasswordA activity;

	SetPasswordTask(MineSetPasswordA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();

		activity.result = RequestApi.getDiscountCount(activity.context,
				activity.phone, activity.code);

		if (activity.result.getError().equals("")) {
			msg.what = 100;
		} else {
			msg.what = 101;
		}

		activity.handler.sendMessage(msg);
	}
}
