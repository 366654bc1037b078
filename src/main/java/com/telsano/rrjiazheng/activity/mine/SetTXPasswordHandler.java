/*
 * Handles both the verification-code countdown and the withdrawal password result on the main
 * thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SetTXPasswordHandler extends Handler {
	final MineSetTXPasswordA activity;

	SetTXPasswordHandler(MineSetTXPasswordA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Codes 1 to 60 are countdown seconds shown on the button; 0 ends the countdown,
		// re-enables the button and cancels the timer. Codes 100 and 101 from the submit task pass
		// through this range check, so they must stay above 60.
		if (message.what > 0 && message.what <= 60) {
			activity.codeButton.setText(message.what + "");
		} else if (message.what == 0) {
			activity.codeButton.setText("");
			activity.codeButton.setEnabled(true);

			activity.countdownTimer.cancel();
		} else if (message.what == 100) {
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT)
				.show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT)
				.show();
		}

		super.handleMessage(message);
	}
}
