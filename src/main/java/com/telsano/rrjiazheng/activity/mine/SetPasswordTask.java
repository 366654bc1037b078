/*
 * Sends the password update in the background using the phone, the stored password and the
 * activity's code, then posts 100 on success or 101 on failure.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.UserPrefs;

class SetPasswordTask implements Runnable {
	final MineSetPasswordA activity;

	SetPasswordTask(MineSetPasswordA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();

		activity.result = RequestApi.updatePassword(activity.phone,
				UserPrefs.getPassword(activity.context), activity.code);

		if (activity.result.getError().equals("")) {
			msg.what = 100;
			// The new value is saved locally as the password setting only after the server reports
			// success.
			UserApi.saveSetting(activity.context, "password", activity.code);
		} else {
			msg.what = 101;
		}

		activity.handler.sendMessage(msg);
	}
}
