package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

/**
 * Despite the name, this sets the unload-time view.
 */
class StartDatePickListener implements DateTimePicker.OnDateSelectListener {
	final ReleaseA owner;

	StartDatePickListener(ReleaseA paramReleaseA) {
		super();
		owner = paramReleaseA;
	}

	@Override
	public void onDateSelect(Date paramDate) {
		String str = ReleaseA.formatDateTime(paramDate);
		owner.unloadTimeView.setText(str);
	}
}
