package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

/**
 * Shows the picked date and time in the send-time view.
 */
class SendTimePickListener implements DateTimePicker.OnDateSelectListener {
	final ReleaseA owner;

	SendTimePickListener(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onDateSelect(Date date) {
		// This uses the same static formatter as the unload time, so both views show one format.
		owner.sendTimeView.setText(ReleaseA.formatDateTime(date));
	}
}
