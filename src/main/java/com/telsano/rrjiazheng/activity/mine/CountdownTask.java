/*
 * Timer tick that posts the activity's current countdown value to its handler as the message code,
 * then decrements that value.
 */
package com.telsano.rrjiazheng.activity.mine;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final MineSetTXPasswordA activity;

	CountdownTask(MineSetTXPasswordA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(activity.countdown--);
	}
}
