/*
 * Submits the withdrawal in the background. On success it computes the remaining balance and
 * writes it, together with the commission, to the loading preferences before posting 100;
 * otherwise it posts 101.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.SharedPreferences;
import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.util.PriceCalculator;

class WithdrawTask implements Runnable {
	final MineTiXianA activity;

	WithdrawTask(MineTiXianA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();

		activity.result = RequestApi.withdraw(activity, activity.amount,
				activity.accountName, activity.accountId);

		if (activity.result.getError().equals("")) {
			msg.what = 100;

			// Both balance and amount must parse as numbers here; a NumberFormatException would
			// end the task before any message is sent.
			Double currentBalance = PriceCalculator.subtract(
					Double.valueOf(activity.balance),
					Double.valueOf(activity.amount));

			activity.preferences = activity.getSharedPreferences("loading",
					activity.MODE_PRIVATE);

			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putString("yongjin", activity.commission);
			editor.putString("balance", currentBalance.toString());
			// commit writes synchronously, which is acceptable on this worker thread and finishes
			// before the handler is messaged.
			editor.commit();

		} else {
			msg.what = 101;
		}

		activity.handler.sendMessage(msg);
	}
}
