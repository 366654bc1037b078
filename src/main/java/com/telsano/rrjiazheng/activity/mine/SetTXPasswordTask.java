/*
 * Submits the withdrawal password with the phone, the code and both password entries off the main
 * thread, posting 100 on success or 101 so that the handler shows the outcome.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class SetTXPasswordTask implements Runnable {
	final MineSetTXPasswordA activity;

	SetTXPasswordTask(MineSetTXPasswordA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();

		activity.result = RequestApi.setWithdrawPassword(activity.phone,
				activity.password, activity.code, activity.confirmPassword);

		if (activity.result.getError().equals("")) {
			msg.what = 100;
		} else {
			msg.what = 101;
		}

		activity.handler.sendMessage(msg);
	}

}
