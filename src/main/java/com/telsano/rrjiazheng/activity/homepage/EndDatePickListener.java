package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

/**
 * Despite the name, this sets the send-time view.
 */
class EndDatePickListener implements DateTimePicker.OnDateSelectListener {
	final ReleaseA owner;

	EndDatePickListener(ReleaseA paramReleaseA) {
		super();
		owner = paramReleaseA;
	}

	@Override
	public void onDateSelect(Date paramDate) {
		String str = ReleaseA.formatDateTime(paramDate);
		owner.sendTimeView.setText(str);
	}
}
