package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

/**
 * Shows the picked date and time in the unload-time view.
 */
class UnloadTimePickListener implements DateTimePicker.OnDateSelectListener {
	final ReleaseA owner;

	UnloadTimePickListener(ReleaseA paramReleaseA) {
		super();
		owner = paramReleaseA;
	}

	@Override
	public void onDateSelect(Date paramDate) {
		String str = ReleaseA.formatDateTime(paramDate);
		owner.unloadTimeView.setText(str);
	}
}
