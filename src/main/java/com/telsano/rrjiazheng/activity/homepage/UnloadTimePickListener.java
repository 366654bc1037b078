package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

/**
 * Shows the picked date and time in the unload-time view.
 */
class UnloadTimePickListener implements DateTimePicker.OnDateSelectListener {
	final ReleaseA owner;

	UnloadTimePickListener(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void onDateSelect(Date date) {
		// This shares ReleaseA.formatDateTime with the send time, so both fields use the same
		// format.
		owner.unloadTimeView.setText(ReleaseA.formatDateTime(date));
	}
}
